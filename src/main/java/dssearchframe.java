/*
 * Runs as an applet that reads a page name and a comma-separated word list from the ARGS parameter
 * and shows them as a word drop-down, a find button and a page button. Searches are driven through
 * JavaScript functions of the hosting page via JSObject. init parses parameters, detects the
 * browser, adds the components once, and asks the page to search for the first word. Selecting a
 * word or pressing find calls chercheSurPage, and the page button calls top_location. Any
 * JavaScript failure is shown by escape1 in a separate red frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;

import netscape.javascript.JSObject;

/**
 * Titre : Liste des mots
 */

public class dssearchframe extends Applet implements ActionListener,ItemListener,WindowListener
{


    String  ARGS,PAGE,ViewDoc;
    String  platform;
    String  navigator;
    String  DEBUG,ERROR,FULLPAGE;

    Choice listinput;

    Color rouge, bleu, blanc;
    Button FIND;
    Button labelpage;

    /**
     * Set only when FULLPAGE is exactly yes; only then does draw_listinput give the page button
     * its bounds.
     */
    boolean fullpage;

    Frame w;

    /**
     * Static, so it is shared by all instances. It is true when a DEBUG parameter is present,
     * whatever its value.
     */
    public static boolean debug;
    JSObject win;
    boolean isnetscape, isnetscape4;
    /**
     * window_aff tells whether the error frame is open. StopInit becomes true after the first
     * paint.
     */
    boolean window_aff,StopInit;

    /**
     * Both are set by decompose: nb_mot is the index of the last word, not the count, and mot_long
     * is the index of the first longest word.
     */
    int  nb_mot,mot_long;

    public dssearchframe()
    {
    	System.out.println("Init de dssearchframe");
    	listinput=new Choice();
	rouge=new Color(255,55,70); bleu=new Color(28,21,87); blanc=new Color(255,255,255);
	isnetscape=false; isnetscape4=false;
	window_aff=false;
	StopInit=false;
    }



    // -------------------------------- stop ---------------------------------
    public void stop()
    {
      if(debug==true)
      System.out.println("STOP ======================");
    }

    // -------------------------------- destroy ---------------------------------
    public void destroy()
    {
      if(debug==true)
       System.out.println("DESTROY ======================");
    }

    // -------------------------------- start ---------------------------------
    public void start()
    {
      if(debug==true)
      System.out.println("start ...");

      if(isnetscape)
      {
        if(debug==true)
        System.out.println("repaint ...");

        repaint();
      }
    }



    public void init()
    {
	debug=false;
	DEBUG=getParameter("DEBUG");
	if(DEBUG!=null) debug=true;

	ERROR="";

	FULLPAGE=getParameter("FULLPAGE");
	if((FULLPAGE!=null)&&(FULLPAGE.compareTo("yes")==0)) fullpage=true;
	FULLPAGE="";

	ARGS=getParameter("ARGS");

	if(debug==true)
	System.out.println("ARGS : "+ARGS);


        /* debut mesure du temps */
        Calendar d = Calendar.getInstance();
        System.out.println("Start init() : "+d.getTime());

	// recuperation du systeme
        platform = System.getProperty("os.name");
        System.out.println("platform : "+platform);

        String  version = System.getProperty("os.version");
        System.out.println("version : "+version);


	// recuperation navigateur
        try
	{
	    win=JSObject.getWindow(this);
	    JSObject doc_navigator = (JSObject)win.getMember("navigator");
	    navigator=(String)doc_navigator.getMember("appName");
	    String versionbrowser=(String)doc_navigator.getMember("appVersion");

	    System.out.println("navigator : "+navigator);
	    System.out.println("navigator version : "+versionbrowser);

            if( navigator.compareTo("Netscape")==0 )
            {
               isnetscape=true;
               if(versionbrowser.startsWith("4.7"))
               {
                  isnetscape4=true;

                  System.out.println("version 4.7* de netscape detecte !!!");
               }
            }

        }
        catch(Exception ex)
	{
	   // If getWindow itself threw, win stays null, so later win.call attempts also throw and end
	   // in escape1.
	   System.out.println("erreur navigator : "+ex.toString());
           ERROR=ex.toString();
           escape1();
        }



	setBackground(blanc);

	String FONTNAME=getParameter("FONTNAME");
	if(FONTNAME!=null)
	{
	   		   int FONTSIZE=12;
			   String FONTSIZE_arg=getParameter("FONTSIZE");
			   // A non-numeric FONTSIZE makes parseInt throw NumberFormatException, which is not
			   // caught here.
			   if(FONTSIZE_arg!=null) FONTSIZE=Integer.parseInt(FONTSIZE_arg);

                           setFont(new Font(FONTNAME, Font.BOLD, FONTSIZE));
        }

	ViewDoc=getParameter("VIEWDOC");
	if(ViewDoc==null) ViewDoc="DS_SEARCH";

	String FIND_label=getParameter("FIND");
	if(FIND_label==null) FIND_label="Find next";
	FIND=new Button(FIND_label);

        // -------------- Decomposition des mots ---------------------------------------

	// suppression du prefixe (6 caracteres)
	ARGS=ARGS.substring(6);

	// recuperation du nom'de la page
	int posvirg;
	// ARGS must be non-null and contain a semicolon, otherwise substring throws. For example,
	// p.htm;WORD=a,b left after the 6-character prefix gives PAGE p.htm, and skipping the
	// semicolon plus five more characters leaves a,b.
	posvirg=ARGS.indexOf(";");
	PAGE=ARGS.substring(0,posvirg);
	// apres +;WORD= on souhaite recuperer la liste des mots ...
	ARGS=ARGS.substring(posvirg+6);

	System.out.println("PAGE : "+PAGE);
	System.out.println("ARGS : "+ARGS);


	labelpage=new Button(PAGE);

        // Because nb_mot ends as the last index, the loop below uses an inclusive bound.
        String[] mots=decompose(ARGS,",");

        int    it;

        // la liste des mots est placee ...
        for(it=0;it<=nb_mot;it++)
        listinput.addItem(mots[it]);


        showStatus("");

	// validation du contenu
	if(getComponentCount()==0)
	{
	    // The null layout leaves placement to draw_listinput. This block runs only while the
	    // applet has no components, so a repeated init does not add them or their listeners twice.
	    setLayout(null);
	    add(FIND);
	    FIND.addActionListener(this);
	    listinput.addItemListener(this);
	    if(window_aff==true) w.addWindowListener(this);
            add(listinput);
            add(labelpage);
            labelpage.addActionListener(this);
	}

	repaint();

        // fin de mesure du temps
        Calendar f = Calendar.getInstance();

        // recherche
        try
	{
            // Starts a search for the Choice's default selection, the first word. A failure opens
            // the error frame and returns before the end time is printed.
            Object[] param1={new String(listinput.getSelectedItem()),new String(ViewDoc)};
            win.call("temporisation",param1);
	}
        catch(Exception exc)
        {
           ERROR=exc.toString();
           escape1();
           return;
        }

        System.out.println("End init() : "+f.getTime());

    }




    // pour extraire une liste d'elements separes par separateur
    // par utilisation de String.indexOf
    public String[] decompose(String chaine,String separateur)
    {

        // The first pass counts words to size the array. A zero-length segment between adjacent
        // separators is skipped one character at a time, and the text after the last separator is
        // always counted. For a,,bc with a comma: a is counted, the empty segment is skipped, and
        // bc is counted when indexOf gives -1, for a total of 2. Stepping by lg_mot+1 assumes a
        // one-character separator.
        int pos=0,lg_mot,mot_trouve,cpt=0;
        int pos_ancienne=0;
        int lg_max=0;

        // calcul du nombre de mots
        mot_trouve=1;
        while(mot_trouve!=0)
        {
           pos=chaine.indexOf(separateur,pos_ancienne);
           lg_mot=pos-pos_ancienne;
           if(lg_mot==0) {pos_ancienne++;}
           if(lg_mot>0) {cpt++;pos_ancienne=pos_ancienne+lg_mot+1;}
           if(lg_mot<0) {cpt++;mot_trouve=0;}
        }

        // allocation de la liste
        String[] mots=new String[cpt];

        // repositionnement
        pos=0;
        pos_ancienne=0;
        nb_mot=-1;
        mot_trouve=1;


        // mot_long recoit l'indice du mot le plus long
        while(mot_trouve!=0)
        {
           // The second pass stores the same words in order, so nb_mot ends at cpt-1, and the
           // strict > keeps the earliest word on length ties. For a,,bc this gives mots {a, bc},
           // nb_mot 1 and mot_long 1.
           pos=chaine.indexOf(separateur,pos_ancienne);
           lg_mot=pos-pos_ancienne;
           if(lg_mot>0)
           {
              nb_mot++;
              mots[nb_mot]=chaine.substring(pos_ancienne,pos_ancienne+lg_mot);
              pos_ancienne=pos_ancienne+lg_mot+1;
              if(lg_mot>lg_max) {lg_max=lg_mot;mot_long=nb_mot;}
           }
           if(lg_mot==0) {pos_ancienne++;}
           if(lg_mot<0)
           {
              nb_mot++;
              mots[nb_mot]=chaine.substring(pos_ancienne);
              lg_mot=mots[nb_mot].length();
              if(lg_mot>lg_max) {lg_max=lg_mot;mot_long=nb_mot;}
              mot_trouve=0;
           }
        }

        return(mots);
    }

    // --------------------------------- paint ------------------------------------



    public  void paint(Graphics g)
    {
       if(debug) System.out.println("Entree dans paint() ...");

       // Affichage des listes d'elements ...
       draw_listinput(g,1,1);

       StopInit=true;
     }


    // --------------------------------- draw_listinput ------------------------------------

    // Positionnement du bouton FIND, de la liste des mots et du bouton de la page
    public void draw_listinput(Graphics g,int posx, int posy)
    {

	g.setColor(bleu);

	// --------------------- FIND -------------------------------
	FIND.setBackground(blanc); FIND.setForeground(bleu);
	FIND.setBounds(posx+200,posy,130,20);

	// Once StopInit is set, only FIND is repositioned; the list and page button keep the bounds
	// from the first paint.
	if(StopInit) return;

        // --------------------- LISTINPUT -------------------------------
	listinput.setBackground(blanc); listinput.setForeground(bleu);
	listinput.setBounds(posx,posy,200,19);

	// Otherwise the page button never gets bounds under the null layout and keeps its zero size.
	if(fullpage)
	{
	    labelpage.setBackground(blanc); labelpage.setForeground(bleu);
	    labelpage.setBounds(posx+330,posy,350,20);
	}

    }

    // positionnement au bon endroit dans la page
    public void positionnement_sur_mot()
    {
      try
      {
          Object[] param1={new String(listinput.getSelectedItem()),new String(ViewDoc)};
          // Passes the selected word and ViewDoc, which defaults to DS_SEARCH, to the page's
          // chercheSurPage function.
          win.call("chercheSurPage",param1);
      }
      catch(Exception exc)
      {
         ERROR=exc.toString();
         escape1();
      }
    }

    public void itemStateChanged(ItemEvent e)
    {

        if(e.getSource() == listinput)
        {
          try
          {
               // Runs n = 0; in the page's script context before searching for the newly chosen
               // word.
               win.eval("n = 0;");
               positionnement_sur_mot();
          }
          catch(Exception ex)
          {
               System.out.println("ex="+ex);
               showStatus("ex="+ex);
          }
          return;
        }
    }


    public void actionPerformed(ActionEvent e)
    {


	if(e.getSource() == FIND)
	{
           if(debug) System.out.println("FIND selectionne, recherche de "+listinput.getSelectedItem());

            // Makes the same call as a selection change, but without resetting n first.
            positionnement_sur_mot();
            return;
        }

        if(e.getSource() == labelpage)
        {
           if(debug) System.out.println("labelpage selectionne");

           try
           {
               Object[] param0={new String(PAGE)};
               // Sends the page name parsed from ARGS to the page's top_location function.
               win.call("top_location",param0);
           }
           catch(Exception ex)
           {
              ERROR=ex.toString();
              escape1();
           }
           return;
       }

       if(debug) System.out.println("Sortie de actionPerformed");

    }

    public void windowIconified(WindowEvent e)
    {

    }

    public void windowActivated(WindowEvent e)
    {

    }

    public void windowClosing(WindowEvent e)
    {
        // Only the error frame is handled here; clearing window_aff undoes the flag that escape1
        // sets.
        if (e.getSource()==w)
        {
	    w.dispose();
	    window_aff=false;
        }
    }

    public void windowClosed(WindowEvent e)
    {

    }

    public void windowDeiconified(WindowEvent e)
    {

    }

    public void windowOpened(WindowEvent e)
    {

    }

    public void windowDeactivated(WindowEvent e)
    {

    }


    // ---------------------------- ESCAPE ------------------------------------

    public void escape1()
    {
    	   // Each call builds a new frame showing the current ERROR text and replaces the
    	   // reference in w. Registering this as its window listener lets windowClosing dispose
    	   // it.
    	   w=new Frame("Errors have been detected");
	   Panel p=new Panel();
	   p.setBackground(rouge);p.setForeground(blanc);

	   Label message_label=new Label(ERROR);
	   p.setFont(new Font("Helvetica", Font.BOLD, 10));
	   p.add(message_label);

	   w.setSize(new Dimension(800,80));
	   w.setLayout(new BorderLayout());
	   w.add(p);
	   w.setLocation(100,300);
	   w.toFront();
	   w.show();

	   w.addWindowListener(this);
	   window_aff=true;

    }




}
