/*
 * Checks the set operations of Documents on lists of (module, document, part) triples, compared
 * through a text of their entries in order.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DocumentsTest
{
    static Documents list(int... docs)
    {
	Documents d=new Documents(10);
	for(int doc : docs) d.ajoute(0,doc,0);
	return(d);
    }

    static String docs(Documents d)
    {
	String s="";
	for(int i=0;i<d.get_nbdoc();i++) s+=d.get_ModuleNumber(i)+"/"+d.get_DocIndex(i)+"/"+d.get_PartNumber(i)+" ";
	return(s);
    }

    @Test public void intersectionKeepsTheDocumentsOfBoth()
    {
	Documents d=list(1,2,3);
	// Entries come out in the argument's order: 1,2,3 against 3,4,1 gives 3 then 1.
	d.intersection(list(3,4,1));
	assertEquals("0/3/0 0/1/0 ",docs(d));
	d.intersection(list(5));
	assertEquals("",docs(d));
    }

    @Test public void unionAddsEachDocumentOnce()
    {
	Documents d=list(1,2);
	// The argument's entries come first, then the kept ones it lacked, each document only once.
	d.union(list(2,3));
	assertEquals("0/2/0 0/3/0 0/1/0 ",docs(d));
	assertEquals(0,d.isfound(0,3,0));
	assertEquals(-1,d.isfound(0,3,1));
    }
}
