import java.applet.Applet;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Starts applets through the container stand-in and keeps what the browser is asked
// (what the JSObject stand-in and the container print on standard output).
public abstract class browser
{
    @Rule public TemporaryFolder tmp=new TemporaryFolder();
    ByteArrayOutputStream printed=new ByteArrayOutputStream();
    PrintStream console=System.out;

    @Before public void capture()
    {
	System.setOut(new PrintStream(printed,true));
    }

    @After public void release()
    {
	System.setOut(console);
	// Windows opened by one test, such as the error and word windows, are closed here so they do
	// not carry into the next test.
	for(Frame f : Frame.getFrames()) f.dispose();
    }

    String printed()
    {
	return(printed.toString());
    }

    Applet load(String name, String folder, String... params) throws Exception
    {
	Applet applet=new appletviewer(folder,params,0).load(name);
	// Only init() runs here; a caller that needs start()'s work runs it itself.
	applet.init();
	return(applet);
    }

    // the texts a window shows: labels, and the items of its choices and lists
    static String shown(Container c)
    {
	StringBuffer s=new StringBuffer();
	for(Component k : c.getComponents())
	{
	    if(k instanceof Label) s.append(((Label)k).getText()).append("\n");
	    if(k instanceof Choice) for(int i=0;i<((Choice)k).getItemCount();i++) s.append(((Choice)k).getItem(i)).append("\n");
	    if(k instanceof List) for(String item : ((List)k).getItems()) s.append(item).append("\n");
	    // Checks nested panels and windows depth first, so text comes out in component order.
	    if(k instanceof Container) s.append(shown((Container)k));
	}
	return(s.toString());
    }
}
