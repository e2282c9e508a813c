/*
 * Small working replacement for the maker's mkix1.1 index builder, which can't be had.
 * For each module of an INDEXFile (line pairs: module folder, title) it reads the folder's
 * .htm and .html pages, sorted by name, and writes the three files that dssearch's
 * charge_index reads: index/fttoc.txt, index/ftdocs.txt and index/ftwdbits.txt, one part
 * per module.
 *
 *   java -cp target/classes mkix <INDEXFile>
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeMap;

public class mkix
{
    public static void main(String[] args) throws Exception
    {
	File indexfile=new File(args[0]).getAbsoluteFile();
	BufferedReader in=new BufferedReader(new FileReader(indexfile));
	String module;
	while((module=in.readLine())!=null)
	{
	    String title=in.readLine();
	    index(new File(indexfile.getParentFile(),module),module,title);
	    System.out.println("mkix: "+module+" indexed");
	}
	in.close();
    }

    // writes the index of one module folder
    static void index(File folder, String module, String title) throws Exception
    {
	File[] pages=folder.listFiles((dir,name) -> name.endsWith(".htm")||name.endsWith(".html"));
	Arrays.sort(pages);
	// each word, with the bits of the documents that hold it
	TreeMap words=new TreeMap();
	String[] titles=new String[pages.length];
	int n=(pages.length+31)/32;
	for(int d=0;d<pages.length;d++)
	{
	    String html=new String(Files.readAllBytes(pages[d].toPath()));
	    String lower=html.toLowerCase();
	    int debut=lower.indexOf("<title>"),fin=lower.indexOf("</title>");
	    titles[d]=(debut<0||fin<debut)?pages[d].getName():html.substring(debut+7,fin).trim();
	    String[] mots=html.replaceAll("<[^>]*>"," ").toLowerCase().split("[^\\p{L}\\p{N}]+");
	    for(int i=0;i<mots.length;i++)
	    {
		if(mots[i].length()==0) continue;
		int[] bits=(int[])words.get(mots[i]);
		if(bits==null) words.put(mots[i],bits=new int[n]);
		bits[d/32]|=1<<(d%32);
	    }
	}
	new File(folder,"index").mkdirs();

	DataOutputStream toc=open(folder,"fttoc.txt");
	toc.writeBytes("1\n"+module+"\n");
	toc.writeUTF(title);
	toc.writeBytes("0\n"+words.size()+"\n");
	for(Object mot : words.keySet()) toc.writeUTF((String)mot);
	toc.close();

	DataOutputStream docs=open(folder,"ftdocs.txt");
	docs.writeBytes(pages.length+"\n"+pages.length+"\n");
	for(int d=0;d<pages.length;d++)
	{
	    docs.writeBytes(pages[d].getName()+"\n");
	    docs.writeUTF(titles[d]);
	}
	docs.close();

	DataOutputStream bits=open(folder,"ftwdbits.txt");
	bits.writeBytes(words.size()+"\n");
	for(Object b : words.values())
	{
	    bits.writeShort(n);
	    for(int i=0;i<n;i++) bits.writeInt(((int[])b)[i]);
	}
	bits.close();
    }

    static DataOutputStream open(File folder, String name) throws Exception
    {
	DataOutputStream out=new DataOutputStream(new FileOutputStream(new File(folder,"index/"+name)));
	out.writeBytes("mkix1.1\n");
	return(out);
    }
}
