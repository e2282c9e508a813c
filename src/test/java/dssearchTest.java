import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class dssearchTest extends browser
{
    File site;

    /**
     * INDEXFile.txt pairs each module folder with its title, and SOLUTION.txt pairs each module
     * with its solution name; mkix reads INDEXFile.txt and writes the index files into each
     * folder's index subfolder.
     */
    @Before public void index() throws Exception
    {
	site=tmp.getRoot();
	page("guide/install.htm","Installing the server","Run setup to install the server.");
	page("guide/upgrade.htm","Upgrading","Stop the server, then back up the data folder.");
	page("admin/backup.htm","Backup and restore","Restore the data folder from a backup.");
	page("admin/users.htm","Managing users","Each user has a password.");
	page("api/client.htm","Client library","The client logs in to the server with a password.");
	write("INDEXFile.txt","guide\nInstallation Guide\nadmin\nAdministration Guide\napi\nAPI Reference\n");
	write("SOLUTION.txt","guide\nServer solution\nadmin\nServer solution\napi\nDeveloper solution\n");
	mkix.main(new String[]{new File(site,"INDEXFile.txt").getPath()});
	// Static, so it is set here rather than left at whatever an earlier test's applet made it.
	dssearch.value_checknew=false;
    }

    void write(String name, String text) throws Exception
    {
	File f=new File(site,name);
	f.getParentFile().mkdirs();
	Files.write(f.toPath(),text.getBytes());
    }

    void page(String name, String title, String text) throws Exception
    {
	write(name,"<html><head><title>"+title+"</title></head>\n<body><p>"+text+"</p></body></html>\n");
    }

    // init(), then the work of start() run to its end
    dssearch start(String... params) throws Exception
    {
	// Static as well; cleared so each load starts without what a former applet kept, except in
	// stopAndDestroy, which loads once without clearing it.
	dssearch.OLDINDEXFile=null;
	dssearch a=(dssearch)load("dssearch",site.getPath(),params);
	// run() is called on the test thread rather than start(), so loading is over when this
	// returns.
	a.run();
	return(a);
    }

    void press(dssearch a, Object source)
    {
	// The event goes straight to the listener, not through the AWT queue, so its effects are done
	// when press returns.
	a.actionPerformed(new ActionEvent(source,ActionEvent.ACTION_PERFORMED,""));
    }

    void tick(dssearch a, Checkbox box, boolean state)
    {
	// The ItemEvent alone doesn't change the box, so its state is set first and the box and the
	// event agree.
	box.setState(state);
	a.itemStateChanged(new ItemEvent(box,ItemEvent.ITEM_STATE_CHANGED,box,state?ItemEvent.SELECTED:ItemEvent.DESELECTED));
    }

    // types into the search field, then Enter
    void type(dssearch a, String text)
    {
	a.textfield.setText(text);
	press(a,a.textfield);
    }

    String[] search(dssearch a, String words, int mode)
    {
	// Modes as the tests use them: 0 finds documents holding every word, 1 any word, 2 the exact
	// phrase.
	a.typeofsearch.select(mode);
	a.textfield.setText(words);
	press(a,a.GO);
	return(a.resultList.getItems());
    }

    // double-clicks the first result
    void open(dssearch a, String words) throws Exception
    {
	search(a,words,0);
	a.resultList.select(0);
	press(a,a.resultList);
	// Opening may go on in the applet's runner thread; joining it puts its browser calls in
	// printed before the asserts read them.
	if(a.runner!=null) a.runner.join();
    }

    // each module's fttoc, ftdocs and ftwdbits, one after the other, in one file
    void concat(String name, String... modules) throws Exception
    {
	String all="";
	for(String module : modules)
	    for(String file : new String[]{"fttoc","ftdocs","ftwdbits"})
		all+=new String(Files.readAllBytes(new File(site,module+"/index/"+file+".txt").toPath()),"ISO-8859-1");
	new FileOutputStream(new File(site,name)).write(all.getBytes("ISO-8859-1"));
    }

    Checkbox box(dssearch a, String label)
    {
	// Only the applet's direct children are searched; null when no checkbox has that label.
	for(Component c : a.getComponents())
	    if((c instanceof Checkbox)&&((Checkbox)c).getLabel().equals(label)) return((Checkbox)c);
	return(null);
    }

    @Test public void loadListsModulesByTitleWithParameters() throws Exception
    {
	dssearch a=start("RESULT_TITLE=Found:","SEARCH_TITLE=Find:","GO_TITLE=Go!","BUTTON_COLOR=1,2,3","FONTNAME=Serif","FONTSIZE=15");
	// Modules are listed by title in char order: API comes before Administration since P sorts
	// before d.
	assertArrayEquals(new String[]{"API Reference","Administration Guide","Installation Guide"},a.bookchoice.getItems());
	assertEquals("Found:",a.FoundIn.getText());
	assertEquals("Find:",a.SearchTitle);
	assertEquals("Go!",a.GO.getLabel());
	assertEquals(new Color(1,2,3),a.colbouton);
	assertEquals(15,a.getFont().getSize());
	assertEquals("Serif",a.getFont().getName());
    }

    @Test public void loadErrorsShowTheErrorsWindow() throws Exception
    {
	dssearch a=start("INDEXFile=missing.txt");
	assertEquals("Errors have been detected",a.w.getTitle());
	assertTrue(shown(a.w).contains("missing.txt"));

	a=start("BUTTON_COLOR=12,x");
	assertTrue(shown(a.w).contains("( BUTTON_COLOR definition )"));

	// A header other than the mkix1.1 that mkix writes, with nothing after it, makes admin's index
	// unreadable; the test then expects no module at all to be listed, not just admin missing.
	write("admin/index/ftdocs.txt","mkix0.9\n");
	a=start();
	assertEquals("Error ftdocs (admin) invalid index file\n",shown(a.w));
	assertEquals(0,a.bookchoice.getItemCount());
    }

    @Test public void concatenatedIndexLoadsModulesAndListsThoseItLacks() throws Exception
    {
	// The results from the per-module index files are what the concatenated file has to give.
	String[] expected=search(start(),"password",0);
	concat("all.txt","guide","admin","api");
	concat("lacking.txt","guide","api");
	dssearch a=start("CONCAT=all.txt");
	assertArrayEquals(expected,search(a,"password",0));
	// No errors window is made when every module is found.
	assertNull(a.w);

	write("solution.txt","guide\nServer solution\nextra\nExtra solution\napi\nDeveloper solution\n");
	// lacking.txt has no admin part and solution.txt names a module absent from INDEXFile.txt;
	// each gives one error line while the rest still loads.
	a=start("CONCAT=lacking.txt","SOLUTION=solution.txt");
	assertEquals("Index for module admin not found in concatenated file\nModule extra not declared in INDEXFile file\n",shown(a.w));
	assertArrayEquals(new String[]{"API Reference","Installation Guide"},a.bookchoice.getItems());
	assertArrayEquals(new String[]{"Developer solution","Server solution"},a.bookchoicesol.getItems());
	// Only the api page is found, since admin's users page, which also holds password, wasn't
	// loaded.
	assertArrayEquals(new String[]{"API Reference - Client library"},search(a,"password",0));
	type(a,"[secret]");
	tick(a,a.checkall,false);
	// Index 1 of the two listed titles is Installation Guide, hence the words window for guide.
	a.bookchoice.select(1);
	press(a,a.bookchoice);
	assertEquals("Words for module guide",a.w2.getTitle());

	page("userguide/users.htm","Users","Each user has a password.");
	write("suffix.txt","userguide\nGuide for users\nguide\nInstallation Guide\n");
	mkix.main(new String[]{new File(site,"suffix.txt").getPath()});
	// suffix.txt lists userguide before guide, the concatenated file holds guide first, and one
	// module name ends with the other; the test expects user to be found only in userguide's page.
	concat("suffix_all.txt","guide","userguide");
	a=start("INDEXFile=suffix.txt","CONCAT=suffix_all.txt");
	assertArrayEquals(new String[]{"Guide for users - Users"},search(a,"user",0));
    }

    @Test public void andFindsDocumentsHoldingEveryWord() throws Exception
    {
	// Two spaces between the words; only the upgrade page holds both server and data.
	assertArrayEquals(new String[]{"Installation Guide - Upgrading"},search(start(),"server  data",0));
    }

    @Test public void wholeWordMatchesOnlyAnEqualWord() throws Exception
    {
	dssearch a=start();
	// Without whole words instal matches install; the checkbox then stays ticked for the next two
	// searches.
	assertArrayEquals(new String[]{"Installation Guide - Installing the server"},search(a,"instal",0));
	a.checkword.setState(true);
	assertArrayEquals(new String[]{"String not found in the selected documentations ..."},search(a,"instal",0));
	assertArrayEquals(new String[]{"Installation Guide - Installing the server"},search(a,"install",1));
    }

    @Test public void orFindsDocumentsHoldingAnyWord() throws Exception
    {
	// Words no page holds don't empty an OR search: password finds the users and client pages,
	// restore the backup page.
	assertArrayEquals(new String[]{"API Reference - Client library","Administration Guide - Backup and restore","Administration Guide - Managing users"},
	    search(start(),"qqq zzz password restore",1));
    }

    @Test public void exactPhraseFindsTheWordsInTheirOrder() throws Exception
    {
	dssearch a=start();
	// Case doesn't matter: Data Folder matches data folder in both pages; reversed, the phrase is
	// found nowhere.
	assertArrayEquals(new String[]{"Administration Guide - Backup and restore","Installation Guide - Upgrading"},search(a,"Data Folder",2));
	assertArrayEquals(new String[]{"String not found in the selected documentations ..."},search(a,"folder data",2));
    }

    @Test public void scopeSearchesOnlyThePickedModules() throws Exception
    {
	dssearch a=start("RESET=Reset");
	tick(a,a.checkall,false);
	// With all modules unticked, index 1 picks Administration Guide alone: data is then found in
	// backup but not in upgrade, and setup, held only in guide, not at all.
	a.bookchoice.select(1);
	assertArrayEquals(new String[]{"Administration Guide - Backup and restore"},search(a,"data",0));
	assertArrayEquals(new String[]{"String not found in the selected documentations ..."},search(a,"setup",0));
	press(a,a.button_reset);
	assertEquals(0,a.bookchoice.getSelectedIndexes().length);
	// After reset no module is picked, which gives its own message rather than not found.
	assertArrayEquals(new String[]{"No Documentation Selected ..."},search(a,"data",0));
    }

    @Test public void solutionsSearchTheirModules() throws Exception
    {
	dssearch a=start("SOLUTION=SOLUTION.txt");
	assertArrayEquals(new String[]{"Developer solution","Server solution"},a.bookchoicesol.getItems());
	tick(a,a.checkall,false);
	// Solutions are sorted by name, so index 0 is Developer solution, which holds only api.
	a.bookchoicesol.select(0);
	assertArrayEquals(new String[]{"API Reference - Client library"},search(a,"server",0));
	press(a,a.INPUT);
	tick(a,box(a,"Products"),true);
	assertFalse(box(a,"Solutions").getState());
	assertTrue(a.bookchoice.isVisible());
	assertFalse(a.bookchoicesol.isVisible());

	write("shared.txt","guide\nServer solution\nadmin\nServer solution\napi\nDeveloper solution\nguide\nDeveloper solution\n");
	a=start("SOLUTION=shared.txt");
	tick(a,a.checkall,false);
	a.bookchoicesol.select(0);
	a.bookchoicesol.select(1);
	// guide belongs to both picked solutions, yet each of its pages appears once; admin's pages
	// hold no server.
	assertArrayEquals(new String[]{"API Reference - Client library","Installation Guide - Installing the server","Installation Guide - Upgrading"},search(a,"server",0));
    }

    @Test public void viewsSwitchBetweenScopeAndResults() throws Exception
    {
	dssearch a=start();
	type(a,"server");
	assertTrue(a.resultList.isVisible());
	assertFalse(a.bookchoice.isVisible());
	press(a,a.INPUT);
	assertTrue(a.bookchoice.isVisible());
	press(a,a.OUTPUT);
	assertTrue(a.resultList.isVisible());
	// Focus on the search field brings the scope view back.
	a.focusGained(new FocusEvent(a.textfield,FocusEvent.FOCUS_GAINED));
	assertTrue(a.bookchoice.isVisible());
	assertFalse(a.resultList.isVisible());
    }

    @Test public void openingAResultAsksTheBrowserToShowIt() throws Exception
    {
	dssearch a=start();
	open(a,"setup");
	assertTrue(printed().contains("ShowPage(guide/install.htm, DS_SEARCH, setup)\neval(n = 0;)\ntemporisation(setup, DS_SEARCH)\n"));

	a=start("WINDOW_TITLE=New window","VIEWDOC=doc");
	// With WINDOW_TITLE the new-window checkbox is placed on the applet; ticked, the target
	// becomes new.
	assertEquals(a,a.checknew.getParent());
	tick(a,a.checknew,true);
	open(a,"setup");
	assertTrue(printed().contains("ShowPage(guide/install.htm, new, setup)\n"));
    }

    @Test public void findNextAsksTheBrowserForTheWord() throws Exception
    {
	dssearch a=start();
	// Only the upgrade page holds both words; listinput keeps them in typed order, so index 1 is
	// data.
	open(a,"server data");
	press(a,a.FIND);
	assertTrue(printed().endsWith("chercheSurPage(server, DS_SEARCH)\n"));
	a.listinput.select(1);
	a.itemStateChanged(new ItemEvent(a.listinput,ItemEvent.ITEM_STATE_CHANGED,"data",ItemEvent.SELECTED));
	assertTrue(printed().endsWith("eval(n = 0;)\nchercheSurPage(data, DS_SEARCH)\n"));
    }

    @Test public void helpShowsTheHelpFile() throws Exception
    {
	dssearch a=start("VIEWDOC=doc");
	press(a,a.help);
	// The help page is asked of the container at the code base, with the VIEWDOC target;
	// appletviewer prints the request.
	assertTrue(printed().endsWith("showDocument "+site.toURI()+"dssearch.htm doc\n"));
    }

    @Test public void typedCommands() throws Exception
    {
	dssearch a=start();
	type(a,"[debug]");
	assertTrue(dssearch.debug);
	type(a,"[nodebug]");
	assertFalse(dssearch.debug);
	type(a,"[infos]");
	assertTrue(shown(a.w3).contains("INDEXFile name : INDEXFile.txt\n"));
	assertTrue(shown(a.w3).contains("Nb modules (INDEXFile) found : 3\n"));
	assertTrue(shown(a.w3).contains("Navigator : JSObject stand-in\n"));
	type(a,"[newwindow]");
	assertTrue(a.checknew.getState());
	type(a,"[nonewwindow]");
	assertFalse(a.flag_window);
	type(a,"[???]");
	assertTrue(shown(a.w4).contains("[infos]"));
	type(a,"[secret]");
	tick(a,a.checkall,false);
	a.bookchoice.select(0);
	press(a,a.bookchoice);
	assertEquals("Words for module api",a.w2.getTitle());
	// api's page gives the words client, library, the, logs, in, to, server, with, a and password;
	// sorted, password is sixth, at index 5, and pressing it copies it into the search field.
	assertTrue(shown(a.w2).startsWith("a\nclient\nin\nlibrary\nlogs\npassword\n"));
	a.listwords.select(5);
	press(a,a.listwords);
	assertEquals("password",a.textfield.getText());
    }

    @Test public void stopAndDestroy() throws Exception
    {
	dssearch a=start("DEBUG=yes");
	a.start();
	a.stop();
	a.destroy();
	assertNull(a.runner);
	assertTrue(printed().contains("STOP ======================\n"));
	assertTrue(printed().contains("DESTROY ======================\n"));

	// A broken index, rebuilt after stop; the next load, with OLDINDEXFile not cleared, finds
	// admin's data page again, so the rebuilt index is the one read.
	write("admin/index/ftdocs.txt","mkix0.9\n");
	a=start();
	a.stop();
	mkix.main(new String[]{new File(site,"INDEXFile.txt").getPath()});
	a=(dssearch)load("dssearch",site.getPath());
	a.run();
	assertArrayEquals(new String[]{"Administration Guide - Backup and restore","Installation Guide - Upgrading"},search(a,"data",0));

	// example isn't a URL, so loading reports MalformedURLException in the errors window.
	a=start("DOCBASE=example");
	assertTrue(shown(a.w).contains("MalformedURLException"));
	a.stop();
	a.destroy();
    }

    @Test public void decomposeSkipsRepeatedSpaces() throws Exception
    {
	// Repeated separators give no empty words, with either applet's decompose.
	assertArrayEquals(new String[]{"install","the","server"},new dssearch().decompose("install  the   server"," "));
	assertArrayEquals(new String[]{"server","install"},new dssearchframe().decompose("server,,install",","));
    }

    @Test public void bitsGiveDocumentAndPart() throws Exception
    {
	// One part boundary at 33: mkix sets bit d%32 of int d/32 for document d, so bit 1 of the
	// second int is document 33, reported as part 1, and bit 2 of the first is document 2, part 0.
	dssearch.PartIndexList=new int[][]{{0,33}};
	Documents found=new Documents(64);
	new dssearch().maj_result(new int[]{1<<2,1<<1},0,"",0,found);
	// Document 2 again adds nothing: the count stays 2.
	new dssearch().maj_result(new int[]{1<<2,0},0,"",0,found);
	assertEquals(2,found.get_nbdoc());
	assertEquals(2,found.get_DocIndex(0));
	assertEquals(0,found.get_PartNumber(0));
	assertEquals(33,found.get_DocIndex(1));
	assertEquals(1,found.get_PartNumber(1));
    }
}
