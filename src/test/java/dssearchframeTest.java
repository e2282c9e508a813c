import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class dssearchframeTest extends browser
{
    dssearchframe start(String... params) throws Exception
    {
	return((dssearchframe)load("dssearchframe",".",params));
    }

    @Test public void startListsTheWordsAndAsksForTheFirst() throws Exception
    {
	// ARGS carries a page after PAGE= and comma-separated words after WORD=; init alone already
	// asks the browser for the first word.
	dssearchframe a=start("ARGS=?PAGE=guide/install.htm;WORD=server,install");
	assertEquals("server",a.listinput.getItem(0));
	assertEquals("install",a.listinput.getItem(1));
	assertEquals("guide/install.htm",a.labelpage.getLabel());
	assertTrue(printed().contains("temporisation(server, DS_SEARCH)\n"));
    }

    @Test public void findNextAndAnotherWordAskForTheWord() throws Exception
    {
	dssearchframe a=start("ARGS=?PAGE=guide/install.htm;WORD=server,install","VIEWDOC=doc");
	a.actionPerformed(new ActionEvent(a.FIND,ActionEvent.ACTION_PERFORMED,""));
	// The search goes to the window named by VIEWDOC.
	assertTrue(printed().endsWith("chercheSurPage(server, doc)\n"));
	a.listinput.select(1);
	a.itemStateChanged(new ItemEvent(a.listinput,ItemEvent.ITEM_STATE_CHANGED,"install",ItemEvent.SELECTED));
	assertTrue(printed().endsWith("eval(n = 0;)\nchercheSurPage(install, doc)\n"));
    }

    @Test public void pageButtonIsLaidOutWithFullpageAndAsksForThePage() throws Exception
    {
	dssearchframe a=start("ARGS=?PAGE=guide/install.htm;WORD=server");
	a.paint(new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics());
	// Painting on a 1x1 image lays the applet out; without FULLPAGE the page button gets no width.
	assertEquals(0,a.labelpage.getWidth());
	a=start("ARGS=?PAGE=guide/install.htm;WORD=server","FULLPAGE=yes");
	a.paint(new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics());
	assertTrue(a.labelpage.getWidth()>0);
	a.actionPerformed(new ActionEvent(a.labelpage,ActionEvent.ACTION_PERFORMED,""));
	// Pressing the page button asks the browser for the page itself.
	assertTrue(printed().endsWith("top_location(guide/install.htm)\n"));
    }
}
