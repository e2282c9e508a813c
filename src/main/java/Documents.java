/**
 * Stores a fixed-capacity list of document triples (module number, document index, part number),
 * held at the same slot of three parallel arrays, with nb_doc counting the used slots. Entries are
 * appended with ajoute, blanked to -1 with raz, searched with isfound, and printed by affiche
 * through the static name tables of dssearch. intersection and union first modify their argument,
 * then clear this list and refill it from that argument.
 */
class Documents
{

    // tableaux
    private int[]    ModuleNumber;
    private int[]    DocIndex;
    private int[]    PartNumber;
    /**
     * Count of used slots; only slots 0 to nb_doc-1 are meaningful, and later slots keep whatever
     * values they held before.
     */
    private int    nb_doc = 0;


    public Documents(int taille)
    {
    	ModuleNumber=new int[taille];
    	DocIndex=new int[taille];
    	PartNumber=new int[taille];
    }

    // pour vider la liste des documents
    public void vide()
    {
	// Only the count is reset; old array values stay until later ajoute calls overwrite them.
	nb_doc=0;
    }

    public int get_nbdoc()
    {
	return(nb_doc);
    }

    public int get_taille()
    {
    	return(DocIndex.length);
    }

    public void raz(int i)
    {
    	// Marks slot i as unidentified without lowering nb_doc, so loops up to get_nbdoc() still
    	// visit it.
    	ModuleNumber[i]=-1;
    	DocIndex[i]=-1;
    	PartNumber[i]=-1;
    }

    public int get_ModuleNumber(int i)
    {
	return(ModuleNumber[i]);
    }

    public int get_DocIndex(int i)
    {
	return(DocIndex[i]);
    }

    public int get_PartNumber(int i)
    {
	return(PartNumber[i]);
    }

   //on assure que ce document n'est pas deja stocke
    public int isfound(int ModuleNumber_mod,int DocIndex_mod,int PartNumber_mod)
    {
    	int i,flag;


	flag=0;
	for(i=0;i<nb_doc;i++)
	{
	    if((ModuleNumber[i]==ModuleNumber_mod)&&(DocIndex[i]==DocIndex_mod)&&(PartNumber[i]==PartNumber_mod))
	    {
		flag=1;
		break;
	    }
	}

	// Returns 0 when the triple is present and -1 when it is not, so an empty list always gives
	// -1.
	if(flag!=0) return(0);
        else return(-1);
    }

    public void ajoute(int ModuleNumber_mod,int DocIndex_mod,int PartNumber_mod)
    {
	    // There is no capacity check: calling this when nb_doc equals the constructor's taille
	    // throws ArrayIndexOutOfBoundsException.
	    ModuleNumber[nb_doc]=ModuleNumber_mod;
	    DocIndex[nb_doc]=DocIndex_mod;
	    PartNumber[nb_doc]=PartNumber_mod;
	    nb_doc++;
    }


    public void affiche()
    {
	int i;

	System.out.println("-------------------------------------------------------------------");
	System.out.println(" Liste des fichiers identifies : ");
	System.out.println(" ");

	for(i=0;i<nb_doc;i++)
	{
	  System.out.println("---->  ModuleNumber : "+ModuleNumber[i]+" DocIndex : "+DocIndex[i]+" PartNumber : "+PartNumber[i]);
	  if((ModuleNumber[i]==-1)||(DocIndex[i]==-1)||(PartNumber[i]==-1))
	  {
	     System.out.println("Fichier non identifie ...");
	  }
	  else
	  {
	    System.out.println(dssearch.PartBaseList[ModuleNumber[i]][PartNumber[i]]+"/"+dssearch.FileList[ModuleNumber[i]][DocIndex[i]]);
	  }
	}
	System.out.println("-------------------------------------------------------------------");
    }


   public void intersection(Documents doc_in)
   {
       int i,j,flag;

	// on enleve les documents qui ne font pas partie de l'existant
	for(i=0;i<doc_in.get_nbdoc();i++)
	{
	    flag=0;
	    for(j=0;j<get_nbdoc();j++)
	    {
		if((get_ModuleNumber(j)==doc_in.get_ModuleNumber(i))&&(get_DocIndex(j)==doc_in.get_DocIndex(i))&&(get_PartNumber(j)==doc_in.get_PartNumber(i)))
		{
		    flag=1;
		    break;
		}
	    }

	    // This blanks entries of the argument itself. For example, this {A,B} with doc_in {B,C}
	    // leaves doc_in as {B, (-1,-1,-1)}.
	    if(flag==0) doc_in.raz(i);
	}

	// on recopie doc_in
	vide();


	for(i=0;i<doc_in.get_nbdoc();i++)
	{

	   // Blanked slots are skipped, so in that example this becomes {B}; duplicates in doc_in are
	   // kept.
	   if((doc_in.get_ModuleNumber(i)!=-1)&&(doc_in.get_DocIndex(i)!=-1)&&(doc_in.get_PartNumber(i)!=-1))
	    ajoute(doc_in.get_ModuleNumber(i),doc_in.get_DocIndex(i),doc_in.get_PartNumber(i));
	}
   }


   // on fait l'union des 2 listes
   public void union(Documents doc_in)
   {
       int i,j,flag;

	for(j=0;j<get_nbdoc();j++)
	{
	    flag=0;
	    for(i=0;i<doc_in.get_nbdoc();i++)
	    {
		if((get_ModuleNumber(j)==doc_in.get_ModuleNumber(i))&&(get_DocIndex(j)==doc_in.get_DocIndex(i))&&(get_PartNumber(j)==doc_in.get_PartNumber(i)))
		{
		    flag=1;
		    break;
		}
	    }

	    // on ramene tous les elements qui n ont pas ete trouves
	    if(flag==0) doc_in.ajoute(get_ModuleNumber(j),get_DocIndex(j),get_PartNumber(j));
	}

	// on recopie doc_in
	vide();

	// doc_in now holds its own entries followed by the ones missing from it. For example, this
	// {A,B} with doc_in {B,C} gives {B,C,A}, which is copied back here. doc_in needs spare
	// capacity for the appended entries.
	for(i=0;i<doc_in.get_nbdoc();i++)
	ajoute(doc_in.get_ModuleNumber(i),doc_in.get_DocIndex(i),doc_in.get_PartNumber(i));
   }

   public void copy(Documents doc_in)
   {
       int i;

	// on recopie doc_in
	vide();

	for(i=0;i<doc_in.get_nbdoc();i++)
	ajoute(doc_in.get_ModuleNumber(i),doc_in.get_DocIndex(i),doc_in.get_PartNumber(i));
   }

}
