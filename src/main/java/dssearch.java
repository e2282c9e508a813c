/*
 * A full-text search applet that queries prebuilt per-module index files and lists the matching
 * documents. init reads applet parameters, resolves the base URLs, reads the module list and the
 * optional solution list, sorts both by title and builds AWT components; the draw_ methods called
 * from paint then place those components at fixed coordinates. start launches a thread whose run
 * calls charge_index to fill the static word, document and bit-set tables (skipped when the same
 * INDEXFile is already loaded in this VM), then fills the scope lists and runs any search
 * requested while loading. GO or Enter goes through DoSearch and SearchString, which combine
 * per-word document sets in the shared static Documents DOC and append titles and relative paths
 * to m_resultList and m_resultUrl in step. Choosing a result calls JavaScript functions of the
 * host page through JSObject; errors collect in ERROR and are shown in small frames.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

import netscape.javascript.JSObject;

public class dssearch extends Applet 
              implements ActionListener,ItemListener,WindowListener,FocusListener, Runnable {

    /**
     * Holds the vector returned by getResultsUrl after each search; affiche_page indexes it by the
     * selected row of resultList, so its positions must match the list rows one for one.
     */
    Vector urlVector;
    Image bgImage;
  /**
   * Last page path handed to the page script, with backslashes turned into slashes by
   * affiche_page.
   */
  public static String PageUrl;
  /**
   * Query words joined by commas in AND/OR mode, or the whole query in exact-phrase mode; passed
   * as the third argument of the page function ShowPage.
   */
  public static String ListWords;
  String SearchTitle,ResultTitle,PartsTitle,ImagePath,INDEXFile;
  String INDEXFile_TITLE,SOLUTION,SOLUTION_TITLE,SEARCH_MODE;
  /**
   * CONCAT is set to null by init when its file cannot be read or has the wrong header, which
   * makes charge_index read the three files of each module instead of one concatenated file.
   */
  String SEARCH_SCOPE,HELPFile,RESET,CONCAT,DEBUG,ERROR,BUTTON_COLOR;
  String ViewDoc,WINDOW_TITLE,navigator,platform,versnav,versplatform;
  TextField textfield;
  List resultList,listwords,bookchoice,bookchoicesol;
  Choice typeofsearch,listinput;
  /**
   * AppletURL is the base for index files, the background image and documents opened by load_htm;
   * AppletURL2 is the base for the help page and result pages. The two differ only for the file:
   * codebase forms handled in init.
   */
  URL AppletURL,AppletURL2;
  Color rouge,bleu,noir,blanc,colhelp,colbouton,colio,colfind;
  Checkbox checkword,checkall,checknew;
  Button help,GO,INPUT,FIND,OUTPUT,button_reset;
  Label FoundIn,SearchIn,SearchMode;
  /**
   * w holds error frames, w2 the word list, w3 the info frame and w4 the tips frame; windowClosing
   * disposes whichever one raised the event.
   */
  Frame w,w2,w3,w4;  
  /**
   * Window object of the host page, obtained in init and fetched again in affiche_page before
   * calling ShowPage.
   */
  JSObject win;
  /**
   * recherche_demandee marks a search requested by GO or Enter; run repeats it once loading ends
   * and DoSearch clears it. RECH makes run call the page's temporisation function instead of
   * loading the index.
   */
  boolean recherche_demandee,flag_solution,flag_window,RECH;
  /**
   * Static so the new-window choice survives when the applet is created again in the same VM; it
   * seeds the initial state of checknew.
   */
  public static boolean value_checknew;
  /**
   * ServerIE is set when the codebase text starts with file:/ followed by two backslashes;
   * window_aff is true while one of the info or error frames is shown.
   */
  boolean flag_reset,isnetscape,isnetscape4,window_aff,ServerIE,TagPRE;
  /**
   * StopInit is set at the end of the first paint; afterwards draw_searchmode and draw_listinput
   * stop repositioning the two Choice components.
   */
  boolean StopInit,body,java;
  /**
   * taille and tailleSolution are the capacities of the module arrays and are doubled when full.
   * index_charges stays 0 until run has loaded the index; DoSearch refuses to search and stop()
   * clears OLDINDEXFile while it is 0.
   */
  int taille,tailleSolution,index_charges,IND_ANCRE;
  Thread runner = null;
  /**
   * Static, so it outlives the applet instance; run compares it with INDEXFile and skips
   * charge_index when the same module list is already loaded in the static tables.
   */
  public static String OLDINDEXFile;
 static Applet m_Applet = null;
 /**
  * All per-module tables are indexed first by the position of the module in ModuleToCheck after
  * the sort by title.
  */
 public static String PartTitleList[][],TitleProduct[],TitleProductSolution[],PartBaseList[][];
     public static String partTitlesForModuleS[];
 /**
  * For each module and part, the number of the first document in that part; maj_result uses these
  * starts to map a document number back to its part.
  */
 public static int PartIndexList[][];
 public static String FileList[][],TitleList[][];
 public static String WordList[][];
 /**
  * WordBits[module][word] is a bit row for WordList[module][word]: bit j of int i marks document
  * number 32*i+j as containing that word, as maj_result reads it.
  */
 public static int WordBits[][][];
 /**
  * Relative document paths, kept in the same order as the rows added to m_resultList so that row n
  * opens path n.
  */
 private static Vector m_resultUrl = new Vector();
 /**
  * These static component references are set by the Set methods during init; the search code reads
  * the checkbox and choice states through them.
  */
 private static List m_resultList = null;
 private static URL m_appletURL = null;
 private static Choice m_typeofsearch = null;
 private static Checkbox m_checkword = null;
 private static Checkbox m_checkall = null;
  private static Checkbox m_checksolutions = null;
  private static Checkbox m_checkproducts = null;
 /**
  * Shared document set, created by charge_index with room for every document of every module;
  * SearchString fills it and combines it with per-word sets.
  */
 public static Documents DOC;
  public static boolean debug,secret;
/**
 * nb_mot is the index of the last word produced by decompose (word count minus one) and is read by
 * SearchString right after the call; mot_long is the index of the longest word.
 */
private static int nb_mot;
private static int       mot_long;
 private static URL            m_UrlIndexBase = null;
 /**
  * One stream field reused for every index file read in init and charge_index.
  */
 private static DataInputStream m_FileListStream = null;
  /**
   * Module folders from INDEXFile, reordered with their titles so that TitleProduct[i] names
   * ModuleToCheck[i].
   */
  public static String ModuleToCheck[];
  static int indexModuleToCheck;
  public static String ModuleToCheckSolution[];
  static int indexModuleToCheckSolution;
 public static boolean chargement;
 /**
  * Positions of modules with no block in the concatenated index; every search and list fill skips
  * them through ModuleError.
  */
 public static int ErrorModule[];
 public static int ErrorModuleSolution[];
  public static int indexErrorModule;
  public static int indexErrorModuleSolution;
  /**
   * Up to 3000 loading messages shown by escape and by the info frame; NbERRORMessage counts the
   * filled slots.
   */
  public static String ERRORMessage[];
  public static int NbERRORMessage;

 
  
 /**
  * Builds the components whose labels do not depend on applet parameters, the fixed colours and
  * the default flags; the module arrays start with room for 400 entries each.
  */
 public dssearch()
 {
  System.out.println("Init de dssearch");

  textfield  = new TextField(30);
  resultList = new List(5,false);

  // Multi-select list of product titles; DoSearch reads only this list, so solution choices are
  // first turned into selections here by convert_solution_produit.
  bookchoice = new List(5,true);

  bookchoicesol = new List(5,true);

  typeofsearch = new Choice();
  listinput = new Choice(); 
  rouge = new Color(255,55,70);
  bleu = new Color(28,21,87);  
  noir = new Color(0,0,0); 
  blanc = new Color(255,255,255);
  colhelp = new Color(209,234,255);
  colio = new Color(209,234,255);
  colfind = new Color(51,167,216);
  flag_solution=false; 
  flag_window=false; 
  ServerIE=false; 
  TagPRE=false; 
  flag_reset=false; 
  isnetscape=false; 
  isnetscape4=false; 
  window_aff=false; 
  StopInit=false; 
  RECH=false;
  taille=400;
  tailleSolution=400;
  index_charges=0;
  recherche_demandee=false;
  }
  
 /**
  * Reads all parameters, resolves the base URLs, reads and sorts the module lists, then creates
  * and wires the components once; index loading itself happens later in run.
  */
 public void init() 
 {
  debug = false;
  secret = false;
  // The mere presence of the DEBUG parameter turns debug output on, whatever its value.
  DEBUG = getParameter("DEBUG");
if (DEBUG!=null) debug = true;
  ERROR="";
Calendar aujourdhui = Calendar.getInstance();  
System.out.println("Start init() : " + aujourdhui.getTime() );

platform=System.getProperty("os.name");
System.out.println("platform : " +platform);
versplatform=System.getProperty("os.version" );
System.out.println("version : " +versplatform);

  if(debug)
  {
  System.out.println("===> ListWords : " + ListWords);  
  }
 
  // A failure to reach the page window is recorded in ERROR; that text later makes run stop before
  // loading the index.
  try { win = JSObject.getWindow(this);
  JSObject navig = (JSObject) win.getMember("navigator");
navigator = (String) navig.getMember("appName");
versnav = (String) navig.getMember("appVersion");
System.out.println("navigator : " +navigator);
 System.out.println("navigator version : " +versnav);
   // Only an exact appName match sets isnetscape, and a version text starting with 4.7 also sets
   // isnetscape4.
   if ( navigator.compareTo("Netscape") == 0 )
 {
  isnetscape=true;
  if (versnav.startsWith("4.7" )) 
  {
  isnetscape4=true;
  System.out.println("version 4.7* de netscape detecte !!!");
  }
 }

}
 catch (Exception ex)
 {
 System.out.println("erreur navigator : " +ex.toString());
 ERROR=ex.toString();
 escape1();
 }
 
 // For other browsers the applet background is white; with isnetscape the default background
 // stays.
 if (!isnetscape)setBackground(blanc);

  chargement = false;

  int Fsize;
  String FontSize;
  
  String FontName = getParameter("FONTNAME");
          // The font is applied only when FONTNAME is given; FONTSIZE then overrides the default
          // size 12.
          if(FontName != null) {
                  Fsize = 12;
                  FontSize = getParameter("FONTSIZE");
                  if(FontSize != null) {
                          Fsize = Integer.parseInt(FontSize);
                  }
                  setFont(new Font(FontName,Font.BOLD,Fsize));
          }
  String docbaseAppletLocation = getParameter("DOCBASE");
  // Without DOCBASE both base URLs come from the codebase, with special handling of file:
  // codebases below; with DOCBASE both bases are that URL.
  if(docbaseAppletLocation == null)   
  {      // Get applet root URL
  if (!isnetscape) {   
          URL  pourfile=getCodeBase();
          if(pourfile.toString().substring(0,8).equalsIgnoreCase("file:/\\\\")) 
          {
          ServerIE=true;
          StringBuffer AppletLoc = new StringBuffer("file://");
          AppletLoc.append(pourfile.toString().substring(8,pourfile.toString().length()));
          try {
          AppletURL = getCodeBase();
          AppletURL2 = new URL(AppletLoc.toString());
	} catch(MalformedURLException e) {
          System.out.println("MalformedURLException : " + AppletLoc.toString());
          ERROR=e.toString();
          escape1();
	}
       }
       else  
       {
       AppletURL2 = getCodeBase();
       AppletURL = getCodeBase();
       } 
       }
       
   else {
          URL  pourfile =getCodeBase();
          if(pourfile.toString().substring(0,7).equalsIgnoreCase("file://"))    
          {
          StringBuffer AppletLoc = new StringBuffer("file://");
          
	  AppletLoc.append(pourfile.toString().substring(7,pourfile.toString().length()));

          try {
          AppletURL2 = getCodeBase();
          AppletURL = new URL(AppletLoc.toString());

       } catch(MalformedURLException e) {
          System.out.println("MalformedURLException : " + AppletLoc.toString());
          ERROR=e.toString();
          escape1();
       }
       }
       
      else  
       {
       AppletURL2 = getCodeBase();
       AppletURL = getCodeBase();
       }
      }
}

else   { 
          try {
          AppletURL = new URL(docbaseAppletLocation);
          AppletURL2 = AppletURL;
          }  
          catch (Exception ex) 
          {
           showStatus("ex="+ex);
           ERROR=ex.toString();
           escape1();
             
          }
    }
  // Without a base URL init returns before any component exists; chargement stays false, so paint
  // draws nothing.
  if (AppletURL == null) {
     return;
   }

        ResultTitle = getParameter("RESULT_TITLE");
	if(ResultTitle == null) ResultTitle = "Results:";
	FoundIn = new Label(ResultTitle);

	  HELPFile = getParameter("HELPFile");
	  if(HELPFile == null) HELPFile = "dssearch.htm";

    INDEXFile = getParameter("INDEXFile");
	if(INDEXFile == null) INDEXFile = "INDEXFile.txt";

    INDEXFile_TITLE = getParameter("INDEXFile_TITLE");
	if(INDEXFile_TITLE == null) INDEXFile_TITLE = "Products";

 Checkbox checkproducts = new Checkbox(INDEXFile_TITLE,false);

    // The presence of SOLUTION enables the whole solution feature: second list, scope checkboxes
    // and the mapping in convert_solution_produit.
    SOLUTION = getParameter("SOLUTION");
	if(SOLUTION != null) flag_solution=true;

    SOLUTION_TITLE = getParameter("SOLUTION_TITLE");
	if(SOLUTION_TITLE == null) SOLUTION_TITLE = "Solutions";

    SEARCH_MODE = getParameter("SEARCH_MODE");
	if(SEARCH_MODE == null) SEARCH_MODE = "Search mode";

    SearchMode = new Label(SEARCH_MODE);

    WINDOW_TITLE = getParameter("WINDOW_TITLE");
	// Only an explicit WINDOW_TITLE makes the new-window checkbox appear; otherwise it gets the
	// default label but is never added.
	if(WINDOW_TITLE != null) flag_window=true;
    if(WINDOW_TITLE == null) WINDOW_TITLE = "Open in new window";

    	// The checkbox starts from the static value_checknew, so a previous instance's choice is
    	// kept.
    	checknew = new Checkbox(WINDOW_TITLE,value_checknew);

    SEARCH_SCOPE = getParameter("SEARCH_SCOPE");
	if(SEARCH_SCOPE == null) SEARCH_SCOPE = "Search scope";

    	ViewDoc = getParameter("VIEWDOC");
	if(ViewDoc == null) ViewDoc = "DS_SEARCH";


   Checkbox checksolutions = new Checkbox(SOLUTION_TITLE,false);

RESET = getParameter("RESET");
	// The reset button exists only when RESET is given; every later use checks flag_reset first.
	if(RESET != null) 
        {
        flag_reset=true;
        button_reset = new Button(RESET);
        }

 
BUTTON_COLOR = getParameter("BUTTON_COLOR");
	// BUTTON_COLOR is r,g,b. Example 200,220,255: red 200, the rest becomes 220,255, green 220,
	// blue 255. A missing comma gives indexOf -1 and a substring exception, a non-number a parse
	// exception; both fall back to colio.
	if(BUTTON_COLOR != null)
{
try {
int index=BUTTON_COLOR.indexOf(",");
String intStr1 = BUTTON_COLOR.substring(0,index);
int red = Integer.parseInt(intStr1);
if(debug) System.out.println("Premiere couleur : " +red);
BUTTON_COLOR = BUTTON_COLOR.substring(index+1);
int index2=BUTTON_COLOR.indexOf(",");
String intStr2 = BUTTON_COLOR.substring(0,index2);
int green = Integer.parseInt(intStr2);
if(debug) System.out.println("Deuxieme couleur : " +green);
String intStr3 = BUTTON_COLOR.substring(index2+1);
int blue = Integer.parseInt(intStr3);
if(debug) System.out.println("Troisieme couleur : " +blue);
colbouton = new Color(red,green,blue);
}
   catch (StringIndexOutOfBoundsException e) 
   {
   System.out.println("ex="+e);
   ERROR=e.toString()+"( BUTTON_COLOR definition )";
   colbouton=colio;
   escape1();
   }

   catch (NumberFormatException e) 
   {
   System.out.println("ex="+e);
   ERROR=e.toString()+"( BUTTON_COLOR definition )";
    colbouton=colio;
   escape1();
   }
}
else colbouton=colio;

 SearchTitle = getParameter("SEARCH_TITLE");
	if(SearchTitle == null) SearchTitle = "Search:";
 PartsTitle = getParameter("PARTS_TITLE");
	if(PartsTitle == null) PartsTitle = "Scope:";
String allTitle = getParameter("ALL_TITLE");
	if(allTitle == null) allTitle = "All documents";
 checkall = new Checkbox(allTitle,false);

ImagePath = getParameter("BGTEXTTURE");
	if(ImagePath == null) ImagePath = "images/searchjava.jpg";

String goTitle = getParameter("GO_TITLE");
	if(goTitle == null) goTitle = "GO";
 GO = new Button(goTitle);


String helpTitle = getParameter("HELP_TITLE");
	if(helpTitle == null) helpTitle = "HELP";
 help = new Button(helpTitle);


String in_Title = getParameter("IN_TITLE");
	if(in_Title == null) in_Title = "Scope";
 INPUT = new Button(in_Title);


String out_Title = getParameter("OUT_TITLE");
	if(out_Title == null) out_Title = "Results";
 OUTPUT = new Button(out_Title);


String find_Title = getParameter("FIND");
	if(find_Title == null) find_Title = "Find next";
 FIND = new Button(find_Title);

String match_Title = getParameter("MATCH_TITLE");
	if(match_Title == null) match_Title = "Match whole word";
checkword = new Checkbox(match_Title,false);


// The three mode labels are added to typeofsearch in this order, and SearchString reads the
// selected index: 0 AND, 1 OR, 2 exact phrase.
String Mode1 = getParameter("MODE1");
	if(Mode1 == null) Mode1 = "AND";
 
String Mode2 = getParameter("MODE2");
	if(Mode2 == null) Mode2 = "OR";

String Mode3 = getParameter("MODE3");
	if(Mode3 == null) Mode3 = "Exact phrase";

CONCAT = getParameter("CONCAT");
	// The concatenated file is accepted only if it opens and its first line starts with mkix1.1;
	// an empty file yields a null line, whose exception is caught like the others and also sets
	// CONCAT to null.
	if(CONCAT != null)
	{
try {

URL teste=new URL(AppletURL,CONCAT);
InputStream stream = teste.openStream();
m_FileListStream = new DataInputStream(stream);
String verifformat=m_FileListStream.readLine();           
if(!verifformat.startsWith("mkix1.1"))
{
CONCAT=null;
}
               
} catch(IOException e1) {
                 CONCAT=null;
                  }
                  
                   catch(SecurityException e2) { 
                   CONCAT=null;   
             }

   catch(Exception e) { 
                   CONCAT=null;   
             }

                    if (CONCAT==null ) System.out.println("Concatenation file not taken into account, invalid format");
                    else System.out.println("Concatenation file taken into account !!!");
     }

 // getImage returns at once; paint draws the image with the applet as observer, so it shows once
 // it arrives.
 bgImage = getImage(AppletURL,ImagePath);
   resultList.removeAll(); 
   m_resultUrl.removeAllElements();


                 // Titles go into the static partTitlesForModuleS and folders into a local array
                 // that later becomes ModuleToCheck.
                 String[] ModToCheck      = new String[taille];
                     partTitlesForModuleS  = new String[taille];

indexModuleToCheck=0;

if (debug) System.out.println("Chargement INDEXFile");

        try { 

         InputStream st = new URL(AppletURL, INDEXFile).openStream();
          BufferedReader dis=new BufferedReader(new InputStreamReader(st)); 
          String line = null; 

          // INDEXFile holds pairs of lines, module folder then title. When the count reaches the
          // capacity both arrays are doubled together, for example 400 to 800, so their entries
          // stay paired.
          while((line = dis.readLine()) != null)
          {
if (debug) System.out.println("==> "+line.toString());
          if (indexModuleToCheck>=taille)
          {
            String[] newModToCheck      = new String[taille*2];
            System.arraycopy(ModToCheck, 0, newModToCheck, 0, ModToCheck.length);
            ModToCheck=newModToCheck;
            String[] newPartTitles      = new String[taille*2];
            System.arraycopy(partTitlesForModuleS, 0, newPartTitles, 0, partTitlesForModuleS.length);
	    partTitlesForModuleS=newPartTitles;
	    taille=taille*2;
         }
                  
          ModToCheck[indexModuleToCheck]=line;
                 
	   showStatus("Read INDEXFile ( " + line + " )");
  	   line=dis.readLine();
partTitlesForModuleS[indexModuleToCheck]=line;
indexModuleToCheck++;
          }
        } catch (Exception ex)  { 
  ERROR=ex.toString();
  escape1();
  chargement = false;
  return;
  }
if(debug)      
{
for (int j=0;j<indexModuleToCheck;j++)
{
System.out.println("=TI=["+j+"]=> "+partTitlesForModuleS[j].toString());
System.out.println("=MO=["+j+"]=> "+ModToCheck[j].toString());
}
System.out.println("== indexModuleToCheck : "+ indexModuleToCheck);
System.out.println("== ModToCheck.length : "+ ModToCheck.length);
}

// Sorts by title and swaps the folders in step; with no module fin is -1 and the sort does
// nothing.
QuickSort(partTitlesForModuleS,ModToCheck,0,indexModuleToCheck-1);

if(debug)      
{
for (int j=0;j<indexModuleToCheck;j++)
{
System.out.println("=ti=> "+partTitlesForModuleS[j].toString());
System.out.println("=mo=["+j+"]=> "+ModToCheck[j].toString());
}
}
// TitleProduct and partTitlesForModuleS refer to the same array, so either name sees the sorted
// titles.
TitleProduct=partTitlesForModuleS;
ModuleToCheck=ModToCheck;

 String[] ModToCheckSolution  = new String[tailleSolution];
  String[] partTitlesForModuleSolution       = new String[tailleSolution];
 indexModuleToCheckSolution=0;

// The solution file has the same pair-of-lines layout and the same doubling rule, with its own
// capacity.
if (flag_solution)
{
        try { 
          InputStream st = new URL(AppletURL, SOLUTION).openStream();
          BufferedReader dis=new BufferedReader(new InputStreamReader(st)); 
       String line = null; 
        
          while((line = dis.readLine()) != null) 
          { 
          if (indexModuleToCheckSolution>=tailleSolution)
          {
            String[] newModToCheckSolution      = new String[tailleSolution*2];
            System.arraycopy(ModToCheckSolution, 0, newModToCheckSolution, 0, ModToCheckSolution.length);
            ModToCheckSolution=newModToCheckSolution;
            String[] newPartTitlesSolution      = new String[tailleSolution*2];
            System.arraycopy(partTitlesForModuleSolution, 0, newPartTitlesSolution, 0, partTitlesForModuleSolution.length);
	    partTitlesForModuleSolution=newPartTitlesSolution;
	    tailleSolution=tailleSolution*2;
         }

            ModToCheckSolution[indexModuleToCheckSolution]=line;
       	    showStatus("Read SOLUTION ( " + line + " )");
  	   line=dis.readLine();
          partTitlesForModuleSolution[indexModuleToCheckSolution]=line;
indexModuleToCheckSolution++;
          }
        } catch (Exception ex)  { 
System.out.println("ex="+ex);
  ERROR=ex.toString();
  escape1();
  chargement = false;
  return;
  }

QuickSort(partTitlesForModuleSolution,ModToCheckSolution,0,indexModuleToCheckSolution-1);
TitleProductSolution=partTitlesForModuleSolution;
ModuleToCheckSolution=ModToCheckSolution;


}
      
  // From here paint may draw; the Set calls give the search code static access to the components.
  chargement = true;
 showStatus("");
  SetResultsInList(resultList,AppletURL); 
SetCheckWord(checkword);
SetCheckAll(checkall);
if (flag_solution)
   {
    SetCheckSolutions(checksolutions);
    SetCheckProducts(checkproducts);
}
  SearchIn = new Label(PartsTitle);

  SetCheckMode(typeofsearch);

       
    // Components are added only when the applet has none, so a second init call does not add them
    // twice. The null layout leaves all placement to the draw_ methods.
    if (getComponentCount()==0) {
         setLayout(null); 
 
        add(SearchIn);
	add(SearchMode);
        add(textfield);
	textfield.addFocusListener(this);
	textfield.addActionListener(this);
        add(resultList);
	resultList.addActionListener(this);
        add(checkword);
	checkword.addItemListener(this);
	if (flag_window) 
	{
        add(checknew);
	checknew.addItemListener(this);
	}
        add(FoundIn);
        add(checkall);
	if (flag_reset) add(button_reset);
	if (flag_reset) button_reset.addActionListener(this);
	if (flag_solution)
	{
        add(checksolutions); 
        add(checkproducts);
	}
        add(help);
	help.addActionListener(this);
        add(GO);
	GO.addActionListener(this);
        add(INPUT);
        add(OUTPUT);
        INPUT.addActionListener(this);
        OUTPUT.addActionListener(this);
        add(FIND);
	FIND.addActionListener(this);
	typeofsearch.addItemListener(this);
	listinput.addItemListener(this);
	// Attaches the window listener to an error frame opened earlier in init, if there was one.
	if (window_aff) w.addWindowListener(this);
	checkall.addItemListener(this);
	if (flag_solution)
	{
        checksolutions.addItemListener(this);
        checkproducts.addItemListener(this);
	}
	add(bookchoice);
	bookchoice.addActionListener(this);

	if (flag_solution) add(bookchoicesol);

        
        // Initial state: all documents checked and the scope lists disabled; with solutions, the
        // solution list is the one shown and both scope checkboxes stay disabled until All is
        // unchecked.
        checkall.setState(true);
	if (flag_window) checknew.setState(value_checknew);
	if (flag_solution)
	{
        checksolutions.setState(true);
        bookchoicesol.setVisible(true);
        bookchoicesol.setEnabled(false);
	bookchoice.setVisible(false);
        checkproducts.setState(false);
        checksolutions.setEnabled(false);
        checkproducts.setEnabled(false);
	}
        bookchoice.setEnabled(false);
        listinput.setEnabled(false);
        // The order of these three items fixes the mode indices read by SearchString and
        // view_output.
        typeofsearch.addItem(Mode1);
        typeofsearch.addItem(Mode2);
        typeofsearch.addItem(Mode3);
	add(typeofsearch);
	add(listinput);
 }

	repaint();

Calendar aujourdhui3 = Calendar.getInstance();  
System.out.println("End init() : " + aujourdhui3.getTime() );

	// Opens on the scope panel; the results panel appears after a search.
	view_input();
 }
 

 /**
  * Stops the loading or page-script thread when the applet leaves the page.
  */
 public void  stop() {
   if(debug) System.out.println("STOP ======================");
   if (runner != null) {
     runner.stop();
     runner = null;
       }
   // an index whose loading did not end is loaded again at the next start
   if (index_charges==0) OLDINDEXFile=null;
 }
 
	 
 /**
  * Frees the background image data when the applet is destroyed.
  */
 public void  destroy() {
   if(debug) System.out.println("DESTROY ======================");
	if (bgImage!=null) bgImage.flush();
 }

/**
 * Fills the static per-module tables either from three files per module or from one concatenated
 * file. Progress is 100*n_load/max_load percent; with 4 modules max_load is 12, so after the third
 * file 25 % shows. Any error returns early without creating DOC, so index_charges stays 0 and
 * searches keep reporting that loading is not finished.
 */
public void charge_index()
{
 PartBaseList = new String[indexModuleToCheck][];
 PartTitleList = new String[indexModuleToCheck][];
 String PartTitleList0Module[][] = new String[1][];
 PartIndexList = new int[indexModuleToCheck][];
 WordList = new String[indexModuleToCheck][];
 FileList = new String[indexModuleToCheck][];
 TitleList = new String[indexModuleToCheck][];
 WordBits = new int[indexModuleToCheck][][];

// Three files per module: fttoc, ftdocs and ftwdbits.
int max_load = 3 * indexModuleToCheck;
int n_load =   0;
int max_file = 0;
int pourcent;
// ErrorModule and ErrorModuleSolution are sized by the module capacities, enough for one entry per
// module.
ErrorModule = new int[taille]; 
 indexErrorModule=0; 
ErrorModuleSolution = new int[tailleSolution]; 
 indexErrorModuleSolution=0; 
ERRORMessage = new String[3000];
NbERRORMessage=0;

if (CONCAT==null)
{
	// First pass reads every fttoc file, so each module's part count is known before its ftdocs
	// file is read in the second pass.
	for (int jj = 0; jj < indexModuleToCheck; jj++) {
             try {
                n_load++;
                pourcent = (100*n_load)/max_load;
                showStatus("Loading ... ( "+pourcent+" % )");
		StringBuffer hh = new StringBuffer(ModuleToCheck[jj]);
		hh.append("/index/fttoc.txt");
if(debug) System.out.println("Fttoc " +hh.toString());
InputStream stream = new URL(AppletURL,hh.toString()).openStream();
            m_FileListStream = new DataInputStream(stream);
                String verifformat=m_FileListStream.readLine();


               
                                
		// Each file must begin with a line starting with mkix1.1; anything else stops loading with
		// a message naming the module.
		if(!verifformat.startsWith("mkix1.1")) {
                         showStatus("Error: invalid index file");
                         ERROR="Error fttoc ("+ModuleToCheck[jj]+") invalid index file";
                         escape1();
                         return;
                }
		
		String lang_src = "";
		// lang_src takes the text after LANG = when that marker is found past the first character
		// of the header.
		int ind_debut = verifformat.indexOf("LANG = ");
                if(ind_debut > 0)
                {
                        lang_src = verifformat.substring(ind_debut+7);
                }

		// fttoc layout: header, part count, then per part a base line, a UTF title and a
		// first-document number; then the word count and the words as UTF strings.
		String s = m_FileListStream.readLine();
                int nb_part = Integer.parseInt(s);
                                
		PartBaseList[jj] = new String[nb_part];
		PartTitleList[jj] = new String[nb_part];
                PartIndexList[jj] = new int[nb_part];
                for(int j=0; j<nb_part; j++)
		{
                        // The base line and title read from the file only advance the stream; the
                        // stored base is the module folder and the stored title is the module's
                        // INDEXFile title.
                        PartBaseList[jj][j] = m_FileListStream.readLine();
                        PartBaseList[jj][j] = ModuleToCheck[jj];
                        String s1 = m_FileListStream.readUTF();
                        PartTitleList[jj][j] = partTitlesForModuleS[jj];
                        String s2 = m_FileListStream.readLine();
                        PartIndexList[jj][j]= Integer.parseInt(s2);
                }
		
		s = m_FileListStream.readLine();
                int nb_word = Integer.parseInt(s);
                
		WordList[jj] = new String[nb_word];
                // WordList order must match the rows of ftwdbits, because SearchString uses the
                // same index k in WordList and WordBits.
                for(int j=0; j<nb_word; j++)
                {
                        WordList[jj][j] = m_FileListStream.readUTF();
                }
                
 

        } catch(IOException e1) 
          {
           // Failures stop all loading and show the error frame; run then finds ERROR set and
           // skips filling the scope lists.
           System.out.println("IOException");
          ERROR=e1.toString();
          escape1();
          return;
                }

	catch(SecurityException e2) { 
System.out.println("SecurityException");
StringBuffer message = new StringBuffer("File ");
message.append(ModuleToCheck[jj].toString());
message.append("/index/fttoc.txt does not exist ");
System.out.println(message.toString() );
          ERROR=e2.toString();
          escape1();
          return;
                }

   catch(Exception ex) { 
   String message=ex.toString();
     showStatus("ex="+message);
System.out.println("Exception " +ModuleToCheck[jj].toString() +message);
          ERROR=ex.toString();
          escape1();      
   return;
}

                }


	// Second pass: for each module, its ftdocs file then its ftwdbits file, each counted in the
	// progress.
	for (int k = 0; k < indexModuleToCheck; k++) {
             try {
                n_load++;
                pourcent = (100*n_load)/max_load;
                showStatus("Loading ... ( "+pourcent+" % )");
             StringBuffer hh = new StringBuffer(ModuleToCheck[k]);
                hh.append("/index/ftdocs.txt");

InputStream stream = new URL(AppletURL,hh.toString()).openStream();
            m_FileListStream = new DataInputStream(stream);


                String verifformat=m_FileListStream.readLine();
                if(!verifformat.startsWith("mkix1.1"))
                {
                         showStatus("Error: invalid index file");
                         ERROR="Error ftdocs ("+ModuleToCheck[k]+") invalid index file";
                         escape1();
                         return;
                }
                // ftdocs layout: header, document count, then for each part its document count
                // followed by a file-name line and a UTF title per document.
                String s = m_FileListStream.readLine();
                int nb_doc = Integer.parseInt(s);
                
		FileList[k]   = new String[nb_doc]; 
		TitleList[k]  = new String[nb_doc]; 
                // curr_nr runs across all parts, so document numbers are global within the module.
                // Example: parts of 3 and 2 documents give numbers 0 to 2 and 3 to 4.
                int curr_nr = 0;
		int nb_pr = PartTitleList[k].length;
                for(int i = 0; i < nb_pr; i++)
                {
			s = m_FileListStream.readLine();
			int nb_doc_cur_part = Integer.parseInt(s);
                        
			for(int j=0; j<nb_doc_cur_part; j++)
			{
                                        FileList[k][curr_nr] = m_FileListStream.readLine();
                                        TitleList[k][curr_nr] = m_FileListStream.readUTF();
					curr_nr ++;
			}
		}

		// Sum of documents over all modules, used to size DOC.
		max_file += FileList[k].length;

} catch(Exception ex) { 
   String message=ex.toString();
     showStatus("ex="+message);
System.out.println("Exception ftdocs " +message);
          ERROR=ex.toString();
          escape1();      
   return;
}

		try {
                n_load++;
                pourcent = (100*n_load)/max_load;
                showStatus("Loading ... ( "+pourcent+" % )");
                StringBuffer hh = new StringBuffer(ModuleToCheck[k]);
                hh.append("/index/ftwdbits.txt");
InputStream stream = new URL(AppletURL,hh.toString()).openStream();
            m_FileListStream = new DataInputStream(stream);



                String verifformat=m_FileListStream.readLine();
                if(!verifformat.startsWith("mkix1.1"))
                {
                         showStatus("Error: invalid index file");
                         ERROR="Error ftwdbits ("+ModuleToCheck[k]+") invalid index file";
                         escape1();
                         return;
                }
                // ftwdbits layout: header, word count, then per word a short giving the number of
                // ints and that many big-endian ints, as DataInputStream reads them.
                String s = m_FileListStream.readLine();
                int nb_word = Integer.parseInt(s);
                
		WordBits[k] = new int[nb_word][];
		
                for(int j=0; j<nb_word; j++)
                {
                        int size_bit = m_FileListStream.readShort();
                        WordBits[k][j] = new int[size_bit];
			for(int l=0; l<size_bit; l++)
			{
                                        WordBits[k][j][l] = m_FileListStream.readInt();
			}
                }
                
        } catch(Exception ex) { 
  
     showStatus("ex="+ex);
System.out.println("Exception ftwdbits");
          ERROR=ex.toString();
          escape1();      
   return;
}
		

		}
}

// The concatenated file is a sequence of blocks, each holding an fttoc, an ftdocs and an ftwdbits
// section with their own headers. Blocks whose module is not listed in INDEXFile are read through
// and discarded so the stream stays aligned.
if (CONCAT!=null)
{
// creeindex counts blocks started; the generic catch uses it to tell a bad file from the normal
// end of data.
int creeindex=0;
if (debug) { 
 System.out.println("ON LIT LE CONCAT GLOBAL !!!"); 
 System.out.println("Chargement " +CONCAT.toString()); 
 } 
// ModuleAc records, in order, the module names of the blocks that matched, for the missing-module
// check after the last block.
String ModuleAc[] = new String[indexModuleToCheck];
int indice=-1;
boolean trouverindex;
             try {

if(debug) System.out.println("Fttoc " +CONCAT);
	     InputStream stream = new URL(AppletURL,CONCAT).openStream();
		        m_FileListStream = new DataInputStream(stream);

			 int v_jj=0;
                
 // reads module after module; the end of the file ends the loop through an exception
 while (true) {
  trouverindex=false;
                showStatus("Loading ... ");

                String verifformat=m_FileListStream.readLine();
 if(!verifformat.startsWith("mkix1.1"))
                {
                         showStatus("Error: invalid index file");
                         ERROR="Error (fttoc) invalid concatenated index file";
                        escape1();
                        return;
                }
// At end of data readLine returns null and startsWith throws; that exception ends the loop through
// the generic catch.
creeindex++;
                String s = m_FileListStream.readLine();
                int nb_part = Integer.parseInt(s);

// The module name follows the part count; the first INDEXFile folder that ModuleMatch accepts
// receives the block.
s =m_FileListStream.readLine();
for (int jl = 0; jl < indexModuleToCheck; jl++) 
{
if (debug)
{
System.out.println("Module recherche >" +s +"<");
System.out.println("ModuleToCheck["+jl +"] >" +ModuleToCheck[jl].toString()  +"<") ;
}
if (ModuleMatch(ModuleToCheck[jl],s))
 {
if(debug) System.out.println("=============> MODULE TROUVE");
                v_jj=jl;
indice++;
ModuleAc[indice]=s;
trouverindex=true;
                break;
                }
}            
// An unmatched block still needs its part count later, so its part array goes into the one-slot
// PartTitleList0Module.
if (trouverindex)
{
               	PartBaseList[v_jj] = new String[nb_part];
		PartTitleList[v_jj] = new String[nb_part];
                PartIndexList[v_jj] = new int[nb_part];
            } else PartTitleList0Module[0]   = new String[nb_part];

// A block carries one part entry, stored in the last slot of an array sized by the part count; the
// stored base is again the INDEXFile folder.
int last_part = nb_part-1;
if(trouverindex)
{
PartBaseList[v_jj][last_part] = s;
PartBaseList[v_jj][last_part] = ModuleToCheck[v_jj];
}
  String s3= m_FileListStream.readUTF();
if(trouverindex) PartTitleList[v_jj][last_part] = partTitlesForModuleS[v_jj];

  String s2 = m_FileListStream.readLine();
if(trouverindex) PartIndexList[v_jj][last_part]= Integer.parseInt(s2);

		String s5 = m_FileListStream.readLine();
                int nb_word = Integer.parseInt(s5);
if(trouverindex) WordList[v_jj] = new String[nb_word];

                // Words are read even for unmatched blocks, because the stream must pass over
                // them.
                for(int j=0; j<nb_word; j++)
                {
                        String s4 = m_FileListStream.readUTF();
                        if(trouverindex) WordList[v_jj][j] = s4;
                }

                showStatus("Loading ... ");
                verifformat=m_FileListStream.readLine();
                if(!verifformat.startsWith("mkix1.1"))
                {
                         showStatus("Error: invalid index file");
                         ERROR="Error (ftdocs) invalid concatenated index file";
                         escape1();
                         return;
                }
                s = m_FileListStream.readLine();
                int nb_doc = Integer.parseInt(s);
if(trouverindex)
{
		FileList[v_jj]   = new String[nb_doc]; 
		TitleList[v_jj]  = new String[nb_doc]; 
}
                // Documents are numbered across parts exactly as in the per-module path.
                int curr_nr = 0;
		int nb_pr;
		if(trouverindex) nb_pr = PartTitleList[v_jj].length;
		else nb_pr = PartTitleList0Module[0].length;
                for(int i = 0; i < nb_pr; i++)
                {
			s = m_FileListStream.readLine();
			int nb_doc_cur_part = Integer.parseInt(s);

			for(int j=0; j<nb_doc_cur_part; j++)
			{
				if(trouverindex)
				{
                                        FileList[v_jj][curr_nr] = m_FileListStream.readLine();
                                        TitleList[v_jj][curr_nr] = m_FileListStream.readUTF();
				}
				else
				{
                                        // Skips one document's name and title for a block that no
                                        // module claims.
                                        m_FileListStream.readLine();
                                        m_FileListStream.readUTF();
				}
					curr_nr ++;
			}
		}

		if(trouverindex) max_file += FileList[v_jj].length;

                showStatus("Loading ... ");
                verifformat=m_FileListStream.readLine();
                if(!verifformat.startsWith("mkix1.1"))
                {
                         showStatus("Error: invalid index file");
                         ERROR="Error (ftwdbits) invalid concatenated index file";
                         escape1();
                         return;
                }
                s = m_FileListStream.readLine();
                int nb_bits = Integer.parseInt(s);

		// Bit rows are read the same way as in the per-module path; unmatched rows are read and
		// dropped.
		if(trouverindex) WordBits[v_jj] = new int[nb_bits][];

                for(int j=0; j<nb_bits; j++)
                {
                        int size_bit = m_FileListStream.readShort();
                        if(trouverindex) WordBits[v_jj][j] = new int[size_bit];
			for(int l=0; l<size_bit; l++)
			{
                                        if(trouverindex) WordBits[v_jj][j][l] = m_FileListStream.readInt();
                                        else m_FileListStream.readInt();
			}
                }
 }

}
catch(IOException e1) 
          {
           // A file cut off inside a block ends here, because readShort, readInt and readUTF throw
           // EOFException, an IOException, instead of returning null.
           System.out.println("IOException");
   ERROR=e1.toString();
        escape1();
          return;
                }

catch(SecurityException e2) { StringBuffer message = new StringBuffer("File ");
message.append(CONCAT.toString());
message.append(" does not exist ");
System.out.println(message.toString() );
          ERROR=e2.toString();
          escape1();
return;
                }

   catch(Exception ex) {
 // With no block started, the failure is a real error; otherwise it marks the end of data and the
 // checks below run.
 if(creeindex==0) {
     String e=ex.toString();
     showStatus("ex="+e);
     System.out.println("Exception " +CONCAT.toString() +" " +e);
     ERROR=ex.toString();
     escape1();
       return;
}
else

{
// Each INDEXFile module with no matching block gets a message and its position in ErrorModule, so
// searches and list fills skip it.
for (int hh_jj = 0; hh_jj < indexModuleToCheck; hh_jj++) {
 boolean ahgarder = false;
for (int gg_jj = 0; gg_jj <= indice; gg_jj++) {
 if (ModuleMatch(ModuleToCheck[hh_jj],ModuleAc[gg_jj]))
{
ahgarder=true;
break;
}
}
if(!ahgarder)
{
System.out.println("Index for module " +ModuleToCheck[hh_jj] +" not found");
 ERRORMessage[NbERRORMessage]="Index for module " +ModuleToCheck[hh_jj] +" not found in concatenated file";
  NbERRORMessage=NbERRORMessage+1;
 System.out.println("NbERRORMessage : " +NbERRORMessage);
 ErrorModule[indexErrorModule] = hh_jj;
  indexErrorModule=indexErrorModule+1;
    }
 }
if (flag_solution)
{
System.out.println("indexErrorModule : " +indexErrorModule);
System.out.println("indexModuleToCheck : " +indexModuleToCheck);
System.out.println("indexModuleToCheckSolution : " +indexModuleToCheckSolution);
// Solution entries whose folder text equals a missing module's folder are excluded too, matched by
// exact comparison rather than ModuleMatch.
for (int mm_jj = 0; mm_jj < indexErrorModule; mm_jj++) {
for (int ll_jj = 0; ll_jj < indexModuleToCheckSolution; ll_jj++) {
if (ModuleToCheck[ErrorModule[mm_jj]].compareTo(ModuleToCheckSolution[ll_jj]) == 0) {
ErrorModuleSolution[indexErrorModuleSolution] = ll_jj;
indexErrorModuleSolution=indexErrorModuleSolution+1;
}
}
}
// A solution folder absent from INDEXFile is reported and excluded as well.
for (int nn_jj = 0; nn_jj < indexModuleToCheckSolution; nn_jj++) {
 boolean trouvesol = false;
              for (int ee_jj = 0; ee_jj < indexModuleToCheck; ee_jj++) {
                if (ModuleToCheckSolution[nn_jj].compareTo(ModuleToCheck[ee_jj]) == 0) {
                trouvesol=true;
}
}
if(!trouvesol)
{
ERRORMessage[NbERRORMessage]="Module " +ModuleToCheckSolution[nn_jj] +" not declared in INDEXFile file";
NbERRORMessage=NbERRORMessage+1;
ErrorModuleSolution[indexErrorModuleSolution] = nn_jj;
indexErrorModuleSolution=indexErrorModuleSolution+1;
}
}
}



 // Shows all gathered messages in one frame; loading still goes on to create DOC.
 if (NbERRORMessage>0) escape();

  
if(debug)
{
System.out.println("Recapitulatif des eventuelles erreurs (index)");
for (int ww_jj = 0; ww_jj < indexErrorModule; ww_jj++) {
System.out.println("Indice ErrorModule en erreur : " +ErrorModule[ww_jj]);
}
for (int vv_jj = 0; vv_jj < indexErrorModuleSolution; vv_jj++) {
System.out.println("Indice ErrorModuleSolution en erreur : " +ErrorModuleSolution[vv_jj]);
}
}

}
   }
}

	// Reached after a per-module load or after the concatenated file ends; the size is the total
	// document count of all loaded modules.
	DOC = new Documents(max_file);
}



/**
 * Fills the product list with the part titles of every loaded module and, with solutions, the
 * solution list with solution titles, skipping excluded modules. A title already present is not
 * added again; DoSearch later maps a selected title back to every module carrying it.
 */
public void charge_bookchoice()
{

   for (int j = 0; j < indexModuleToCheck; j++) 
   {
           if ((indexErrorModule==0) || (!ModuleError(ErrorModule,indexErrorModule,j))) {
   	int nb_part = PartTitleList[j].length;
	for(int k=0; k<nb_part; k++) {
		boolean dejainclu = false;		
		for(int z=0; z < bookchoice.getItemCount(); z++)
		{
			if( bookchoice.getItem(z).compareTo(GetPartTitleList(j,k)) == 0)
			{
				dejainclu = true;
				break;
			}
		}
		if(dejainclu == false )
                bookchoice.addItem(GetPartTitleList(j,k));	
	}
   }
}


	if (flag_solution)
	{
		for(int m=0; m < indexModuleToCheckSolution; m++) {
	         if ((indexErrorModuleSolution==0) || (!ModuleError(ErrorModuleSolution,indexErrorModuleSolution,m))) {
			boolean dejainclu2 = false;		
			for(int mm=0; mm < bookchoicesol.getItemCount(); mm++)
			{
				if( bookchoicesol.getItem(mm).compareTo(TitleProductSolution[m].toString()) == 0)
				{
					dejainclu2 = true;
					break;
				}
			}
			if(dejainclu2 == false )
                	bookchoicesol.addItem(TitleProductSolution[m].toString());	
}

		}
	}
 
}

/**
 * Linear test of whether num is among the first max entries of tab.
 */
public boolean ModuleError(int tab[], int max, int num)
{
boolean traite=false;

	for(int m=0; m < max; m++) 
	{
        if (tab[m]==num)
	{
	    traite=true;
	    break;
	}
}
if (traite) return true;
else return false;
}

// the module folder of INDEXFile is the one named in the index, whole or after a separator
public boolean ModuleMatch(String module, String name)
{
// Example: module docs\prodA and name prodA give /docs/prodA ending with /prodA, a match; name odA
// gives /odA, not a suffix, so no match.
return ("/"+module).replace('\\','/').endsWith(("/"+name).replace('\\','/'));
}

 /**
  * Each start creates a new thread running run; with RECH false that thread loads the index.
  */
 public void
start() {
 if (debug) System.out.println("start ...");
   runner = new Thread(this);
   runner.start();
   if(isnetscape)
   {
   if (debug) System.out.println("repaint ...");
   repaint();
   }
 }

/**
 * Runs in the thread created by start or by a result selection. With RECH set it only calls the
 * page's temporisation function with the selected word and target name; otherwise it loads the
 * index if needed, fills the scope lists and performs a search requested during loading.
 */
public void 
run() {
if (RECH)
{
if(debug) System.out.println("LE THREAD a demarre avec RECH !!!");
try {
 	                  Object args[] = new Object[2];
     args[0] = new String(listinput.getSelectedItem());
     args[1] = new String(ViewDoc);
     win.call("temporisation", args);
  }
 
   catch (Exception ex)  {

 ERROR=ex.toString();
RECH=false;
  escape1();
}

return;
}
 
if(debug) System.out.println("LE THREAD A DEMARRE !!!");

if(debug) System.out.println("VALEUR DE OLDINDEXFile : "+OLDINDEXFile);
 if(debug) System.out.println("VALEUR DE INDEXFile : "+INDEXFile); 
 
// Loading is skipped only when the static tables already hold this same INDEXFile; a different
// list or none loaded triggers charge_index.
if (OLDINDEXFile != null)
{
    if (INDEXFile.compareTo(OLDINDEXFile) != 0) 
    {
       OLDINDEXFile=INDEXFile;
      charge_index();
      showStatus("");
    }
}
else 
{
OLDINDEXFile=INDEXFile;
charge_index();
showStatus("");
       }

// Any error recorded so far, including one from init such as failing to reach the page window,
// stops here, leaving index_charges at 0.
if (ERROR.length()>0) return;

    // Setting index_charges to 1 is what lets DoSearch run.
    charge_bookchoice();
    index_charges=1;
    resultList.removeAll();
    view_input();


 // A search started before loading ended showed the wait message; it is repeated now with the
 // current query and scope.
 if (recherche_demandee)
              {
              convert_solution_produit();
              DoSearch(textfield.getText(),bookchoice.getSelectedItems());
              urlVector = getResultsUrl();
              view_output();
              }
repaint();
}


            

/**
 * Sorts string_tab between debut and fin inclusive with a partition around the middle element, by
 * case-sensitive compareTo, and applies every swap to string2_tab as well. Example: titles b,a,c
 * with folders B,A,C: pivot a, swap slots 0 and 1, then sort slots 1 to 2, giving a,b,c and A,B,C.
 */
void 		
QuickSort( String [] string_tab, String [] string2_tab, int debut, int fin) {
	{
	  	int 		left = debut;
		int			right = fin;
		String 		pivot  = null;
	
	if( fin > debut ) {
		
		pivot = string_tab[(debut + fin) / 2];
		
		while(left <= right)
		{
			while(left < fin && string_tab[left].compareTo(pivot) < 0 )
			{
				left++;
			}
			while(right > debut && string_tab[right].compareTo(pivot) > 0 )
			{
				right--;
			}
			
			
			if( left <= right)
			{
				
				swap( string_tab, left, right );
				swap( string2_tab, left, right );
				
				left++;
				right--;
			}
		}
		
		if( debut < right ) {
		             QuickSort( string_tab, string2_tab, debut, right );
                       }
		if( left < fin )
		{
                        QuickSort( string_tab, string2_tab, left, fin );
}
	}
	}
 }


/**
 * Exchanges two entries of one array; QuickSort calls it for both arrays with the same indices.
 */
private void		
swap( String tableau[], int i1, int i2 )
{
    	String temp = tableau[ i1 ];
	tableau[ i1 ] = tableau[ i2 ];
	tableau[ i2 ] = temp;
}





 /**
  * Paints directly without the default clear; the background image covers the area.
  */
 public void update(Graphics g)
 {
   paint(g);
 }

  /**
   * Draws nothing until init has finished reading the module lists. Coordinates are fixed, with
   * rows 5 px lower for isnetscape on platforms whose name does not start with Windows.
   */
  public void paint(Graphics g) 
{
if(debug) System.out.println("Entree dans paint() ...");	
 if (!chargement)       return;

 	 Dimension size = getSize();
       	 int w = size.width;
       	 int h = size.height;

         g.drawImage(bgImage, 0, 0, this);

  int left1,left2,left3,left4,ytop1,ytop2,ytop3;
left1=5;
left2=250;
left3=450;
left4=520;
ytop1=17;
ytop2=43;
ytop3=80;
if((isnetscape) && (!platform.startsWith("Windows")))
{
left1=5;
left2=250;
left3=450;
left4=520;
ytop1=17;
ytop2=48;
ytop3=85;
}

                draw_textfield(g,left1,ytop1);
		draw_go(g,left4,ytop1);                

		draw_wholeword(g,left1,ytop2);
		draw_searchmode(g,left2,ytop2);
		draw_listinput(g,left1,ytop2);
		draw_input(g,left4,ytop2);
		draw_output(g,left4,ytop2);
		draw_products(g,left1,ytop3,w,h);
		draw_options(g,left4,ytop3);
		// The results area spans up to x 630 whatever the applet width, while the scope list uses
		// the real height h.
		draw_results(g,left1,ytop3,630,h,left3,left2);

StopInit=true;
}

public void draw_textfield(Graphics g,int x, int y)
{
g.setColor(bleu);
// The caption is drawn 5 px above the field's top edge.
g.drawString(SearchTitle, x, y-5);
g.setColor(noir);
textfield.setBackground(blanc);
textfield.setForeground(noir);
if (isnetscape) 
{
// The field is 27 px high instead of 22 for isnetscape off Windows.
if (platform.startsWith("Windows")) textfield.setBounds(x,y,500,22);
 else textfield.setBounds(x,y,500,27);
}
else textfield.setBounds(x,y,500,22);

}

public void draw_go(Graphics g,int x, int y)
{
GO.setBackground(blanc); 
GO.setForeground(noir);
GO.setBounds(x,y,100,18);
}

/**
 * Places the help button at the given point with a fixed 80 by 22 size.
 */
public void draw_help(Graphics g,int x, int y)
{
help.setBackground(blanc);
help.setForeground(bleu);
help.setBounds(x,y,80,22);
}

public void draw_wholeword(Graphics g,int x, int y)
{
checkword.setBackground(blanc);
checkword.setForeground(bleu);
checkword.setBounds(x,y+2,170,15);
}

public void draw_searchmode(Graphics g,int x, int y)
{
g.setColor(bleu);
SearchMode.setBackground(blanc);
SearchMode.setForeground(bleu);
SearchMode.setBounds(x,y+1,80,17);
// The Choice components are positioned only on the first paint; later paints leave their bounds
// alone.
if (StopInit==true) return;
typeofsearch.setBackground(blanc);
typeofsearch.setForeground(bleu);
typeofsearch.setBounds(x+95,y,130,25);
}

public void draw_listinput(Graphics g,int x, int y)
{
g.setColor(bleu);
FIND.setBackground(blanc);
FIND.setForeground(bleu);
// FIND sits 130 px right of listinput, in the same 130 px width.
FIND.setBounds(x+130,y,130,19);
if (StopInit==true) return;
listinput.setBackground(blanc); 
listinput.setForeground(bleu);
listinput.setBounds(x,y,130,25);
}


public void draw_input(Graphics g,int x, int y)
{
// INPUT and OUTPUT share the same bounds; the view methods show exactly one of them.
INPUT.setBackground(colbouton); 
INPUT.setForeground(bleu);
INPUT.setBounds(x,y,100,18);
}

public void draw_output(Graphics g,int x, int y)
{
OUTPUT.setBackground(colbouton); 
OUTPUT.setForeground(bleu);
OUTPUT.setBounds(x,y,100,18);
}

public void draw_products(Graphics g,int x, int y, int w, int h)
{
int largeur=500;
// The list fills to 10 px above the bottom. Example h 300, y 80: the list starts at 85 with height
// 210, ending at 295. Both scope lists get the same bounds, and only one is visible.
int hauteur=h-y-10;
SearchIn.setBackground(blanc);
SearchIn.setForeground(bleu);
SearchIn.setBounds(x,y-10,largeur,15);
g.setColor(noir);
bookchoice.setBackground(Color.white);
bookchoice.setForeground(Color.black);
bookchoice.setBounds(x,y+5,largeur,hauteur);
if (flag_solution)
{
bookchoicesol.setBackground(Color.white);
bookchoicesol.setForeground(Color.black);
bookchoicesol.setBounds(x,y+5,largeur,hauteur);
}
}

public void draw_options(Graphics g,int x, int y)
{
int spacer=0;
int allspacer=0;
// Example y 80: caption at 90, All at 95, solutions at 115, products at 130, reset at 150, help at
// 175.
spacer=y+10;
allspacer=spacer+5;
checkall.setBackground(blanc);
checkall.setForeground(bleu);
checkall.setBounds(x,allspacer,120,15);
if (flag_solution)
{
g.setColor(bleu);
g.drawString(SEARCH_SCOPE, x, spacer);
m_checksolutions.setBackground(blanc);
m_checksolutions.setForeground(bleu);
m_checksolutions.setBounds(x,allspacer+20,120,15);
m_checkproducts.setBackground(blanc);
m_checkproducts.setForeground(bleu);
m_checkproducts.setBounds(x,allspacer+35,120,15);
}
if (flag_reset)
{
button_reset.setBackground(blanc); 
button_reset.setForeground(noir);
button_reset.setBounds(x,allspacer+55,100,18);
}
help.setBackground(blanc);
help.setForeground(bleu);
help.setBounds(x,allspacer+80,100,18);
}


public void draw_results(Graphics g,int x, int y, int endx, int h, int x2, int x3)
{
FoundIn.setBackground(blanc);
FoundIn.setForeground(bleu);
// Width endx-2x, so with x 5 and endx 630 the label and list are 620 wide; the new-window checkbox
// spans from x3 to x2, 250 to 450.
FoundIn.setBounds(x,y-10,endx-x-x,15);
if (flag_window) 
{
checknew.setBackground(blanc);
checknew.setForeground(bleu);
checknew.setBounds(x3,y-10,x2-x3,15);
}
g.setColor(noir);
resultList.setBackground(Color.white);
resultList.setForeground(Color.black);
resultList.setBounds(x,y+5,endx-x-x,h-y-10);
}

/**
 * Asks the page, through its chercheSurPage function, to find the word in the document shown in
 * the ViewDoc window; a failure is shown as an error frame.
 */
public void positionnement_sur_mot(String mot)
 {
 	try {
 	                  Object args[] = new Object[2];
     args[0] = new String(mot);
     args[1] = new String(ViewDoc);
     win.call("chercheSurPage", args);
     }
 
   catch (Exception ex)  {
 ERROR=ex.toString();
  escape1();
}

}


/**
 * Switches to the scope panel: query options and the visible scope list shown, results, word
 * choice and FIND hidden.
 */
public void view_input() 
{
FoundIn.setVisible(false);
INPUT.setVisible(false);
resultList.setVisible(false);
listinput.setVisible(false);
FIND.setVisible(false);
if (flag_window) 
{
checknew.setVisible(false);
}
SearchIn.setVisible(true);
checkall.setVisible(true);
OUTPUT.setVisible(true);
checkword.setVisible(true);
typeofsearch.setVisible(true);
SearchMode.setVisible(true);

if (flag_solution)
{
bookchoicesol.setVisible(true);
}
else bookchoice.setVisible(true);

if (flag_solution)
{
m_checksolutions.setVisible(true);
m_checkproducts.setVisible(true);
}
if (flag_reset)
{
button_reset.setVisible(true);
}

}

/**
 * Switches to the results panel. The word choice appears only in AND or OR mode with more than one
 * word; it and FIND stay disabled until affiche_page opens a page.
 */
public void view_output() 
{
SearchIn.setVisible(false);
checkall.setVisible(false);
OUTPUT.setVisible(false);
checkword.setVisible(false);
typeofsearch.setVisible(false);
SearchMode.setVisible(false);
if (flag_solution)
{
bookchoicesol.setVisible(false);
}
else bookchoice.setVisible(false);
if (flag_solution)
{
m_checksolutions.setVisible(false);
m_checkproducts.setVisible(false);
}
if (flag_reset) 
{
button_reset.setVisible(false);
}
listinput.setEnabled(false);
FIND.setEnabled(false);

if ((m_typeofsearch.getSelectedIndex()!=2) && (listinput.getItemCount()!=1))
{
listinput.setVisible(true);
}
FIND.setVisible(true);
FoundIn.setVisible(true);
resultList.setVisible(true);
INPUT.setVisible(true);
if (flag_window) 
{
checknew.setVisible(true);
}

// Focus moves to the results so the keyboard can choose a row at once.
resultList.requestFocus();
 }


  /**
   * Dispatches button, list and field actions by comparing the event source with each component.
   */
  public void actionPerformed(ActionEvent evt) 
 {
	 if (evt.getSource() == help)
	 {
         try 
	 {
         // The help page is resolved against AppletURL2 and opened in the ViewDoc window.
         URL url = new URL(AppletURL2,HELPFile);
         getAppletContext().showDocument(url,ViewDoc);
	 } 
         catch (Exception ex) 
	 {
         showStatus("ex="+ex);
         ERROR=ex.toString();
         escape1();
        }
         return;
	 }

	 if (evt.getSource() == textfield)
	 {

 String Entreetext = textfield.getText();
 // Bracketed keywords typed exactly act as commands and clear the field: debug on or off, secret
 // mode (word list on scope double-click), infos frame, new-window flag on or off, and the tips
 // frame; any other text is searched.
 if(Entreetext.compareTo("[debug]")==0)
      {
      System.out.println("Passage en mode debug ...");
      textfield.setText("");
      debug=true;
     }
   else {
 if(Entreetext.compareTo("[nodebug]")==0)
      {
      System.out.println("Desactivation du mode debug ...");
      textfield.setText("");
      debug=false;
     }
     else {
      if(Entreetext.compareTo("[secret]")==0)
      {
      System.out.println("Passage en mode secret ...");
      textfield.setText("");
      secret=true;
      }
      else {
      if(Entreetext.compareTo("[infos]")==0)
      {
      System.out.println("Affichage des infos ...");
      textfield.setText("");
      showInfos();
     }
     else {
      if(Entreetext.compareTo("[newwindow]")==0)
      {
      System.out.println("Activation ouverture dans une nouvelle fenetre ...");
      textfield.setText("");
      flag_window=true;
      checknew.setState(flag_window);
      }
     else {
      if(Entreetext.compareTo("[nonewwindow]")==0)
      {
      System.out.println("Desactivation ouverture dans une nouvelle fenetre ...");
      textfield.setText("");
      flag_window=false;
      }
      
     else {
      if(Entreetext.compareTo("[???]")==0)
      {
      textfield.setText("");
      showSecret();
      }
     else {

// Enter and GO run the same sequence; RECH is cleared so a later thread from start loads rather
// than calls the page.
RECH=false;
recherche_demandee=true; 
convert_solution_produit();
              DoSearch(textfield.getText(),bookchoice.getSelectedItems());

              urlVector = getResultsUrl();

	      view_output();
     if(debug) System.out.println("Sortie de actionPerformed");

     }
     }
     }
     }
     }
     }
     }
     return;
	 }

	 if (evt.getSource() == INPUT)
	 { 
          view_input();
          return;
	 }

	 if (evt.getSource() == OUTPUT)
	 {  
         view_output(); 
         return;
	 }

	 if (evt.getSource() == FIND)
	 {
             if(debug) System.out.println("FIND selectionne, recherche de "+listinput.getSelectedItem());
	      positionnement_sur_mot(listinput.getSelectedItem());
	      return;
	 } 

	 if (evt.getSource() == button_reset)
	 {
              // Reset clears every selection in both scope lists.
              for(int t=0; t < bookchoice.getItemCount(); t++) 
{
if (bookchoice.isIndexSelected(t)) bookchoice.deselect(t); }

                       if (flag_solution)
        {
              for(int tt=0; tt < bookchoicesol.getItemCount(); tt++) 
             {
              if (bookchoicesol.isIndexSelected(tt)) bookchoicesol.deselect(tt);
             }
        }
        }


	 if (evt.getSource() == GO)
	 {

RECH=false;
recherche_demandee=true; 
convert_solution_produit();
              DoSearch(textfield.getText(),bookchoice.getSelectedItems());
              urlVector = getResultsUrl();

	      view_output();
	 }

	 // A result row was activated: the page is shown, and unless it opens in a new window a thread
	 // sets RECH and calls the page's temporisation function after the page's global n is set to
	 // 0.
	 if (evt.getSource() == resultList)
	 {

try {
  affiche_page();
		  boolean innew=false;
		  if (flag_window) innew = checknew.getState();    
                  if (!innew) {
		  RECH=true;
                  win.eval("n = 0;"); 
    		  runner = new Thread(this);
                  runner.start();
                  }   
                  
                }
     
        catch (Exception ex)  { 
        ERROR=ex.toString();
        escape1();
        chargement = false;
        return;
               }

	 }



	 if (evt.getSource() == bookchoice)
	 {
// In secret mode a double-clicked scope entry opens its word list.
if (secret==true) showWords();
return;
	 }

	 if (evt.getSource() == listwords)
	 {
        System.out.println("Un mot a ete selectionne ");
        // A chosen word is appended to the query, separated by one space when the field is not
        // empty.
        String ListWord=textfield.getText();
        if (ListWord.compareTo("") != 0) ListWord=ListWord.concat(" ");
 ListWord=ListWord.concat(listwords.getSelectedItem());
        textfield.setText(ListWord);
	 }
        
if(debug) System.out.println("Sortie de actionPerformed");
 }

 public void windowIconified(WindowEvent e) {}

  public void windowActivated(WindowEvent e) {}

/**
 * Disposes whichever info or error frame is closing and clears window_aff.
 */
public void windowClosing(WindowEvent e) {
if (e.getSource() == w) 
{
w.dispose();
 window_aff=false;
}

if (e.getSource() == w2) 
{
w2.dispose();
 window_aff=false;
}

if (e.getSource() == w3) 
{
w3.dispose();
 window_aff=false;
}

if (e.getSource() == w4) 
{
w4.dispose();
 window_aff=false;
}

  }

public void windowClosed(WindowEvent e) {}

public void windowDeiconified(WindowEvent e) {}

public void windowOpened(WindowEvent e) {}

public void windowDeactivated(WindowEvent e) {}

public void focusGained(FocusEvent e) 
 {
	 // Returning to the query field switches back to the scope panel.
	 if (e.getSource() == textfield)
	 { 
           view_input();
        }
}

public void focusLost(FocusEvent e) 
 {

}

 /**
  * Reacts to checkbox and choice changes by source.
  */
 public void itemStateChanged(ItemEvent evt)
 {
	 if (evt.getSource()==checkword)
	 {
	view_input();
	return;
	 }
	 
	 if(evt.getSource()== listinput)
	 {
 	 // The page word search runs only after a page has been shown through the result list.
 	 if (RECH)
	 {
		 try {
                  win.eval("n = 0;"); 
                 positionnement_sur_mot(listinput.getSelectedItem());

                  }
           catch (Exception ex) {
             System.out.println("ex="+ex);
             showStatus("ex="+ex);
             
              }
              }
         return;
         }


	 
	 
	 if(evt.getSource()== typeofsearch )
	 {
	 view_input();

boolean checkvalide=true;
// Exact-phrase mode always compares whole words, so the whole-word checkbox is disabled there.
if (typeofsearch.getSelectedIndex()==2) checkvalide=false;
checkword.setEnabled(checkvalide);  
	 }
	 
	 if(evt.getSource() == checknew)
	 {
	 // Kept static so a re-created applet starts with the same choice.
	 if (checknew.getState()) value_checknew=true;
	 else  value_checknew=false;
	 }  

	 if(evt.getSource() == checkall)
	 {
boolean valide=true;
	      // Checking All clears every scope selection and disables the lists and scope checkboxes;
	      // unchecking re-enables them.
	      if(checkall.getState() == true)
              { 
              for(int i=0; i < bookchoice.getItemCount(); i++) 
              {
              if (bookchoice.isIndexSelected(i)) bookchoice.deselect(i);
              }
                        if (flag_solution)
        {
              for(int j=0; j < bookchoicesol.getItemCount(); j++) 
             {
              if (bookchoicesol.isIndexSelected(j)) bookchoicesol.deselect(j);
             }
             m_checksolutions.setEnabled(false);
      m_checkproducts.setEnabled(false);
        }
      valide=false;
              }
              else if (flag_solution)
              {
                m_checksolutions.setEnabled(true);
      m_checkproducts.setEnabled(true);
              
              }
	      bookchoice.setEnabled(valide); 
                    if (flag_solution)
{
bookchoicesol.setEnabled(valide); 
}
}

	 if (flag_solution) 
	 {
		 // The two scope checkboxes act as a pair: checking one unchecks the other and shows its
		 // own list in the shared place.
		 if(evt.getSource() == m_checksolutions)
		 {
	      if(m_checksolutions.getState() == true)
              { 
               bookchoicesol.setVisible(true);
	       m_checkproducts.setState(false);
	       bookchoice.setVisible(false);
	       }  
              else {
              bookchoicesol.setVisible(false);
	       m_checkproducts.setState(true);
	       bookchoice.setVisible(true);
	       }
	       }
		 if(evt.getSource() == m_checkproducts)
		 {
	      if(m_checkproducts.getState() == true)
              { 
               bookchoice.setVisible(true);
	       m_checksolutions.setState(false);
	       bookchoicesol.setVisible(false);
                 }
              
              else {
              bookchoice.setVisible(false);
	       m_checksolutions.setState(true);
	       bookchoicesol.setVisible(true);
	       }
	 }
	  
	 }
 }

/**
 * With solutions chosen and All off, turns the selected solution titles into selections in the
 * hidden product list, because DoSearch reads only that list. Example: solution Sol X has folder
 * m1, a product module with folder m1 is titled Prod 1, so Prod 1 gets selected.
 */
public void convert_solution_produit()
{
                 if ((flag_solution) && (m_checksolutions.getState()) && (!checkall.getState()))
               {
String MS[] = new String[indexModuleToCheckSolution];
String bookchoicesolSelect[] = bookchoicesol.getSelectedItems();
int selcsol=0;
	      for(int z=0; z < bookchoicesolSelect.length; z++) 
	      {
              for(int x=0; x < indexModuleToCheckSolution; x++) 
	      {
               if ((indexErrorModuleSolution==0) || (!ModuleError(ErrorModuleSolution,indexErrorModuleSolution,x))) {
	       if (TitleProductSolution[x].compareTo(bookchoicesolSelect[z]) == 0) 
	       {
                MS[selcsol]=ModuleToCheckSolution[x];
		selcsol++;
	       }
}
}
 }
// Sized for every pair of selected solution and module, the largest possible number of matches.
String TABtoTraite[] = new String[selcsol*indexModuleToCheck];
 int max=0;
for (int y=0; y<selcsol; y++)
{
for (int y2=0; y2<indexModuleToCheck; y2++)
{
               if ((indexErrorModule==0) || (!ModuleError(ErrorModule,indexErrorModule,y2))) {
if (ModuleToCheck[y2].compareTo(MS[y]) == 0)
{
TABtoTraite[max]=TitleProduct[y2];
max++;
}
}
}
}
	      // Existing product selections are cleared first, so only titles derived from the
	      // solutions remain selected.
	      for(int u=0; u < bookchoice.getItemCount(); u++) 
	      {
if (bookchoice.isIndexSelected(u)) bookchoice.deselect(u);
}
for(int u=0; u<bookchoice.getItemCount(); u++)
	      {
for(int p=0; p < max; p++) 
	      {
	if( bookchoice.getItem(u).compareTo(TABtoTraite[p]) == 0)
	{
bookchoice.select(u);
}
}
}
}
}


    /**
     * Trims and lower-cases the query, clears the results, checks that a scope is chosen and the
     * index is loaded, then runs SearchString for each module in scope; SearchString appends rows
     * itself.
     */
    public void DoSearch(String iString, String[] ListModule)
     {
	boolean checkfond = false;
	showStatus("Search running ...");

   	if(debug) System.out.println("DoSearch String recherchee : "+iString.toString());

iString = iString.toLowerCase();
iString = iString.trim();

   if(debug) System.out.println("String recherchee apres min et no blanc : "+iString.toString());

	// Status rows added below go only into the list, not into m_resultUrl; the list is disabled
	// with them, so none can be opened.
	m_resultList.removeAll();
   	m_resultUrl.removeAllElements();

	 	
		checkfond = false;
		int tab_int_result[];
                m_resultList.setEnabled(true);
                int sizeSelect = bookchoice.getSelectedIndexes().length;
		if( m_checkall.getState() == false && sizeSelect == 0)
		{
        	        m_resultList.addItem("No Documentation Selected ...");
		        m_resultList.setEnabled(false);
	                showStatus("Not Documentation Selected ...");
			return;
		}

		if(index_charges == 0)
		{
        	        m_resultList.addItem("");
			if(recherche_demandee) 
			    m_resultList.addItem("Search requested ...");
                        else 
			    m_resultList.addItem("");
        	        m_resultList.addItem("");
        	        m_resultList.addItem("       Wait for the end of index loading ...");
		        m_resultList.setEnabled(false);
	                showStatus("Wait for the end of index loading ...");
			return;
		}

		if( m_checkall.getState() == true)
		{
			// With All checked every loaded module is searched except those in ErrorModule.
			for(int i=0; i < indexModuleToCheck; i++) {
                        if ((indexErrorModule==0) || (!ModuleError(ErrorModule,indexErrorModule,i))) {
			DOC.vide();
			
			// An empty query searches nothing, so the list ends up with the not-found message.
			if(iString.equals("") || iString == null) 
			{
				tab_int_result = new int [TitleList[i].length/32];
				for(int k=0; k<tab_int_result.length; k++) tab_int_result[k] =-1;
				
				checkfond = true;
			}	
			else
			tab_int_result = SearchString(iString,i);

        }
}
		}
		else	
		{
			DOC.vide();

			// Each selected title is matched against every module, so modules sharing a title are
			// all searched.
			for( int i = 0; i<ListModule.length; i++) 
			{
				for(int j=0; j < indexModuleToCheck; j++) {
                                if ((indexErrorModule==0) || (!ModuleError(ErrorModule,indexErrorModule,j))) {
					
					if( TitleProduct[j].compareTo(ListModule[i]) == 0) 
					{



                                        if(iString.equals("") || iString == null) 
                                        {
                                        tab_int_result = new int [TitleList[j].length/32];
                                        for(int k=0; k<tab_int_result.length; k++) tab_int_result[k] =-1;

                                        checkfond = true;
                                        }
                                        else
                                         tab_int_result = SearchString(iString,j);

						
						
					}
				}
				}
                        }
                }
		
		if(checkfond == true) tab_int_result=null;


	int nbs = 0;
        showStatus("Search ended");
	if(debug) System.out.println("Nb item found : "+m_resultList.getItemCount());
			
	// No row was added by any module, so the not-found message is shown and the list is disabled.
	if(m_resultList.getItemCount() == 0 ) 
		{
	    m_resultList.addItem("String not found in the selected documentations ...");
	   m_resultList.setEnabled(false);
	   showStatus("String not found in the selected documentations ...");
	 }
                        
	recherche_demandee=false;
	if (debug) System.out.println("Sortie de DoSearch");

}



/**
 * Searches one module and appends each matching document's row and path to m_resultList and
 * m_resultUrl. The query is split on spaces; each word gives a document set in DOC2 that is
 * combined into DOC by intersection (AND, phrase) or union (OR). Returns null; the results come
 * only through those side effects.
 */
public int[] SearchString(String iString, int module)
{

boolean checkfond = false;



  boolean CheckWord = m_checkword.getState();
if(debug)
{
if (CheckWord) System.out.println("checkword selectionne");
if (!CheckWord) System.out.println("checkword non selectionne");
}


  int ind_mode = m_typeofsearch.getSelectedIndex();
  if(debug)
  {
  if (ind_mode == 0 ) System.out.println("AND selectionne");
  if (ind_mode == 1 ) System.out.println("OR selectionne");
  if (ind_mode == 2 ) System.out.println("Phrase selectionne");
  }
 
   if(debug) System.out.println("Dans SearchString iString = " + iString.toString());
 
   // decompose also sets nb_mot, the index of the last word, read below.
   String mot[] = decompose(iString, " ");
   int Size_Word = WordList[module].length; 

   Documents DOC2 = new Documents(DOC.get_taille());
	

	checkfond = false;

       listinput.removeAll();
       // A single word or an exact phrase puts just the whole query in the word choice, which
       // view_output then keeps hidden.
       if (ind_mode != 2 && nb_mot != 0)
       {
       	StringBuffer hb = new StringBuffer("");
       	for (int iin = 0; iin<=nb_mot; iin++)
       	{
           listinput.addItem(mot[iin]);
           hb.append(mot[iin]);
           if (iin!=nb_mot) hb.append(",");
       	}
       	ListWords=hb.toString();
       	}
       else
       	{
       	listinput.addItem(iString);
       	ListWords=iString;
       	}

	
	if(ind_mode == 2) // Exact phrase
	{
		// Each phrase word must equal an index word exactly; only the first equal entry is used.
		for (int i_mot = 0; i_mot<=nb_mot; i_mot++) 
		{
			if(debug) System.out.println("Recherche du mot : "+mot[i_mot]+" ................");
		
			DOC2.vide();

			for(int k=0; k< Size_Word; k++)	{
		 		if(mot[i_mot].equals( WordList[module][k]))  {
                  		maj_result( WordBits[module][k], module, iString, ind_mode, DOC2);
				break;
		 		}
		 	}
		
			// The first word's set replaces DOC; each later word narrows it, and an empty result
			// stops the loop early.
			if(i_mot == 0)
			{
				DOC.copy(DOC2);
			}
			else
			{
				if(debug) 
				{
					System.out.println("Contenu de DOC2 avant Intersection ...................");
					DOC2.affiche();
				} 
				DOC.intersection(DOC2);
				if(DOC.get_nbdoc() == 0) break;
			}
		}

		int nb_doc = DOC.get_nbdoc();
			
		for( int z=0; z<nb_doc; z++)
		{
		 	int trouve = 0;
			
			if(nb_mot > 0) // more than one word Exact Phrase
			{
				// Candidates are confirmed in the document text with spaces removed on both sides.
				// Example: open file is searched as openfile; a one-word phrase keeps trouve at 0
				// and is listed directly.
				trouve = load_htm(DOC.get_PartNumber(z), DOC.get_ModuleNumber(z), DOC.get_DocIndex(z), del_caractere(iString,' '));
			 }



		if(trouve >= 0)
		{
		if(debug) System.out.println("trouve vaut : "+trouve);

 			checkfond = true;
			// Row text is the module's part title, a dash and the document title; the path is the
			// part base, a slash and the file name, so rows and paths stay parallel.
			m_resultList.addItem( GetPartTitleList(module, 0) + " - " + TitleList[module][ DOC.get_DocIndex(z)]);
			m_resultUrl.addElement( PartBaseList[module][ DOC.get_PartNumber(z)] + "/" + FileList[module][ DOC.get_DocIndex(z)]);			
				if(debug) System.out.println("fin rajout dans liste des resultats");
				
		}
		}

	}


	
	if(ind_mode == 0) // AND
	{
		for (int i_mot = 0; i_mot <=nb_mot; i_mot++) 
		{
			if(debug) System.out.println("Recherche du mot : "+mot[i_mot]+" ................");
		
			DOC2.vide();
		
			for(int k=0; k < Size_Word; k++) 
			{
				if (CheckWord) // only whole words
				{
		 			if(mot[i_mot].equals(WordList[module][k])) 
					{
                  				maj_result(WordBits[module][k], module, iString, ind_mode, DOC2);
						break;
		 			}
				}
				else
				{
					// Without whole-word matching every index word containing the query word
					// counts. Example: print matches print, printer and reprint, and their
					// documents are merged into DOC2.
					if(WordList[module][k].indexOf(mot[i_mot]) != -1) 
					{
						maj_result(WordBits[module][k], module, iString, ind_mode, DOC2);
					}
	 			}
		 	}
		
			if(i_mot == 0)
			{
				DOC.copy(DOC2);
			}
			else
			{
				if(debug) 
				{
					System.out.println("Contenu de DOC2 avant Intersection ...................");
					DOC2.affiche();
				} 
				DOC.intersection(DOC2);
				if(DOC.get_nbdoc() == 0) break;
			}
		}

		int nb_doc = DOC.get_nbdoc();
			for( int z=0; z<nb_doc; z++)
		{
			checkfond = true;
			m_resultList.addItem( GetPartTitleList(module, 0) + " - " + TitleList[module][ DOC.get_DocIndex(z)]);
			if(debug)
			{
			System.out.println("Fichier trouves : ");
			System.out.println("PartBaseList : "+PartBaseList[module][DOC.get_PartNumber(z)]);
			System.out.println("FileList : "+FileList[module][DOC.get_DocIndex(z)]);
			}
			m_resultUrl.addElement( PartBaseList[module][ DOC.get_PartNumber(z)] + "/" + FileList[module][ DOC.get_DocIndex(z)]);			

		}
	}


	
	if(ind_mode == 1) // OR
	{
		for (int i_mot = 0; i_mot <=nb_mot; i_mot++) {
			if(debug) System.out.println("Recherche du mot : "+mot[i_mot]+" ................");
		
			DOC2.vide();
		
			for(int k=0; k < Size_Word; k++) 
			{
				if (CheckWord) // only whole words
				{
		 			if(mot[i_mot].equals(WordList[module][k])) 
					{
                  				maj_result(WordBits[module][k], module, iString, ind_mode, DOC2);
						break;
		 			}
				}
				else
				{
					if(WordList[module][k].indexOf(mot[i_mot]) != -1) 
					{
						maj_result(WordBits[module][k], module, iString, ind_mode, DOC2);
					}
	 			}
		 	}
		
			if(i_mot == 0)
			{
				DOC.copy(DOC2);
			}
			else
			{
				if(debug) 
				{
					System.out.println("Contenu de DOC2 avant Union ...................");
					DOC2.affiche();
				} 
				// OR merges each word's set into DOC instead of intersecting, so no early stop
				// applies.
				DOC.union(DOC2);
			}
		}

		int nb_doc = DOC.get_nbdoc();
			for( int z=0; z<nb_doc; z++)
		{
			checkfond = true;
			m_resultList.addItem( GetPartTitleList(module, 0) + " - " + TitleList[module][ DOC.get_DocIndex(z)]);
			m_resultUrl.addElement( PartBaseList[module][ DOC.get_PartNumber(z)] + "/" + FileList[module][ DOC.get_DocIndex(z)]);
			
		}
	}

	
	if(debug) System.out.println("Sortie de SearchString ");
	return(null);
}


/**
 * Opens the document of the selected row through the page's ShowPage function, in a window named
 * new when the new-window box is checked, else in the ViewDoc window, passing ListWords for
 * highlighting. With no row selected the index is -1, and the resulting exception is only printed.
 */
public void affiche_page()
 {
 if(debug) System.out.println("Entree dans affiche_page()");
 int a =resultList.getSelectedIndex();
     boolean innew=false;
       body=false;
       java=false;
 try

         {

           PageUrl = (String)urlVector.elementAt(a);

 PageUrl=PageUrl.replace('\\','/');
  // Building the URLs rejects a malformed path before any page call, but the script receives the
  // relative path text.
  URL    homepageUrl2=new URL(AppletURL2,PageUrl);
 if(ServerIE)
 {
  URL    homepageUrl3=new URL(AppletURL,PageUrl);
 }

System.out.println("Page a afficher AppletURL2 : "+AppletURL2.toString()+" -> PageUrl : "+PageUrl);

 // Opening a page enables the word choice and FIND, which view_output left disabled.
 if ((m_typeofsearch.getSelectedIndex()!=2) && (listinput.getItemCount()!=1))
       {
       listinput.setEnabled(true);
       }
       FIND.setEnabled(true);

if (flag_window) innew = checknew.getState();    
                  if (innew)    {
 Object args[] = new Object[3];

         args[0] = new String(PageUrl);
     args[1] = new String("new");
     args[2] = new String(ListWords);
         win.call("ShowPage", args);
 }
 else
        {
        Object args[] = new Object[3];
     args[0] = new String(PageUrl);
     args[1] = new String(ViewDoc);
     args[2] = new String(ListWords);
     win = JSObject.getWindow(this);
         win.call("ShowPage", args);
           }

         }
          catch (Exception ex) 
          {
          System.out.println("ex="+ex);
           showStatus("ex="+ex);
          }
        
 }

/**
 * Splits tot on a one-character separator in two passes, first counting words to size the array,
 * then filling it; runs of separators are skipped. Example: a, two spaces, bc, space, d gives a,
 * bc, d with nb_mot 2 and mot_long 1. A trailing separator would yield a final empty word, which
 * DoSearch's trim prevents.
 */
public String[] decompose(String tot, String separateur)
{
int curs=0;
 int long_mot = 0;
 int ind_long = 0;
 boolean pasfini = true;
  int curs_tot = 0;
String mot_decompose[]=null;
int nombre_mot = 0;
 boolean decompte= true;
 curs_tot = 0;

    while(decompte)
    {
	// A gap of 0 means a separator right at the cursor, which is stepped over; a negative value
	// means no separator is left, so the rest is the last word.
	int nomlong=(tot.indexOf(separateur, curs_tot) - curs_tot);
	if(nomlong == 0) curs_tot += 1;
	if(nomlong > 0)
	{
		nombre_mot++;
		curs_tot += (nomlong + 1);
	}

	if(nomlong < 0)
	{
		nombre_mot++;
		decompte=false;
	}
     }

mot_decompose = new String[nombre_mot];
nb_mot = -1;
curs = 0;     
 pasfini = true;
 long_mot = 0;
 ind_long = 0;

    while(pasfini)
    {
	int nomlong=(tot.indexOf(separateur, curs) - curs);
	if(nomlong > 0)
	{
	  	nb_mot++;
		mot_decompose[nb_mot]=tot.substring(curs, curs+nomlong);
		curs += (nomlong + 1);
		long_mot = nomlong;
		if(long_mot>ind_long)
		{
			ind_long = long_mot;
			mot_long = nb_mot;
		}
	}
	if(nomlong == 0) curs++;
	if(nomlong < 0)
	{
		nb_mot++;
		mot_decompose[nb_mot]=tot.substring(curs);


		long_mot = mot_decompose[nb_mot].length();
		if(long_mot>ind_long ) 
		{
			ind_long = long_mot;
			mot_long = nb_mot;
		}
		pasfini = false;
	}
      }
return(mot_decompose);
}


/**
 * Returns tot with every c1 removed. Example: open file with a space gives openfile; an empty
 * string gives an empty result.
 */
public String del_caractere(String tot, char c1)
{
int curs = 0;
 boolean pasfini = true;
String mot_decompose=new String();
   while(pasfini) 
     { 
       int nomlong=(tot.indexOf(c1, curs) - curs);
if(nomlong > 0) 
{
	mot_decompose=mot_decompose.concat(tot.substring(curs, curs+nomlong));
	curs += (nomlong + 1);
}
if(nomlong == 0) curs++;
	if(nomlong < 0) 
	{
		mot_decompose=mot_decompose.concat(tot.substring(curs));
		pasfini = false;
	}
   }
return(mot_decompose);
}


   // Loads one document and searches it for the string, spaces removed
public int load_htm(int PartNumber, int ModuleNumber, int DocIndex, String search_string)
{
       	// Reads the document relative to AppletURL line by line, lower-cased with spaces removed.
       	// The previous line is kept joined to the current one, so a phrase split across two
       	// consecutive lines is still found. Returns the match position, or -1 when not found or
       	// the read fails.
       	URL url = null;
InputStream stream;
    String line;
    BufferedReader in=null;
       String  mot2 = new String();
   	String mot1 = new String();

  	int hpos = -1;
	try {
		StringBuffer hh = new StringBuffer(PartBaseList[ModuleNumber][PartNumber]);
        hh.append("/");
        hh.append(FileList[ModuleNumber][DocIndex]);
               url = new URL(m_appletURL,hh.toString());
   stream = url.openStream();
in = new BufferedReader(new InputStreamReader(stream));
      if(debug) 
      {
      System.out.println("load_htm m_appletURL : "+m_appletURL.toString());
       System.out.println("load_htm t : "+url.toString());
      }


	 while ((line = in.readLine()) != null) {
 	  mot1 = del_caractere(line.toLowerCase(),' ');
          // Example: lines open and file dialog give mot2 open, then openfiledialog, where
          // openfile is found at 0.
          mot2 = mot2.concat(mot1);
       	  hpos = mot2.indexOf( search_string );
	  if(hpos>=0)
	  {
	  if(debug) System.out.println("Sortie de load_htm, index : "+hpos);
	  		return(hpos);
	  }	
	  else
	  {
	   // After a miss only the current line is kept, so a match can span at most two lines.
	   if(hpos < 0) mot2 = mot1;
	  } 
	}
   } catch( Exception ex )  
	{ 
  System.out.println("levee d'exception : "+ex.toString());
	}
  if(debug) System.out.println("Sortie de load_htm ");	
  return(hpos);
}

 
 /**
  * Turns a bit row into document numbers and adds each to DOCU with its part. Bit j of int i is
  * document 32*i+j. The part is the last b1 whose start is not above the number; with starts 0,
  * 10, 25, document 12 is in part 1 and document 30 in part 2. Always returns 0.
  */
 public int maj_result(int Line[], int module, String iString, int ind_mode, Documents DOCU)
 {

   	int num_doc = 0 ;
       	int num_part;
	int b1;

       	for(int i=0; i<Line.length; i++)
       	{
   		// The int is widened to long, but only 32 shifts are made, so just its low 32 bits are
   		// read and sign extension does not matter.
   		long bit = Line[i];
   		for(int j=0; j <32; j++)
       		{

       			if( (bit & 1) != 0) 
	       		{
				num_part = -1;
	   			for(b1 = 0; b1<PartIndexList[module].length; b1++)
           			{
               				if(num_doc >= PartIndexList[module][b1]) 
					{
               					if(b1+1 >= PartIndexList[module].length) 
						{
							num_part = b1;
							break;
						}
               					if(num_doc < PartIndexList[module][b1+1]) 
				   		{
							num_part = b1;
							break;
	       					}
					}
           			} 
				// The add is guarded by the isfound check of Documents.
				if(DOCU.isfound(module,num_doc,num_part)!=0) DOCU.ajoute(module,num_doc,num_part);
       	  		}
       	    		bit >>>= 1;
		    	num_doc++;
       		}
       	}
return(0);
 }



/**
 * Returns the field itself, so urlVector changes when the next search clears and refills
 * m_resultUrl.
 */
public  Vector getResultsUrl()
    {
        return m_resultUrl;
    }

  /**
   * Title of part j of module i.
   */
  public String GetPartTitleList(int i, int j)
  {
	return(PartTitleList[i][j]);
  }


    /**
     * Stores the results list and base URL in statics; load_htm resolves documents against this
     * URL.
     */
    public void   SetResultsInList(List m_resultsList,URL appletURL)
    {
        m_resultList = m_resultsList;
        m_appletURL = appletURL;
    }

public void SetCheckWord(Checkbox checkword)
    {
        m_checkword = checkword;
    }

public void SetCheckAll(Checkbox checkall)
    {
        m_checkall = checkall;
    }

public void SetCheckSolutions(Checkbox checksolutions)
    {
        m_checksolutions = checksolutions;
    }

public void SetCheckProducts(Checkbox checkproducts)
    {
        m_checkproducts = checkproducts;
    }

public void SetCheckMode(Choice typeofsearch)
    {
        m_typeofsearch = typeofsearch;
    }

         
/**
 * Shows ERROR on a red panel added to the applet itself rather than in a frame.
 */
public void escape2() 
{
    System.out.println("Emission d'un message d'erreur");

Panel pp = new Panel();
pp.setBackground(rouge);
pp.setForeground(blanc);
Label lp= new Label(ERROR);
pp.setFont(new Font("Helvetica",Font.BOLD,12));
pp.add(lp);
add(pp);
setLocation(300,300);
show();
}

/**
 * Opens a new frame showing ERROR on red; each call replaces the reference in w.
 */
public void escape1() 
{
w = new Frame("Errors have been detected");
Panel pp = new Panel();
pp.setBackground(rouge);
pp.setForeground(blanc);
Label lp= new Label(ERROR);
pp.setFont(new Font("Helvetica",Font.BOLD,10));
pp.add(lp);
w.setSize(new Dimension(800,80));
w.setLayout(new BorderLayout(0,0)); 
w.add(pp);

w.setLocation(100,300);
w.toFront();
w.show();
w.addWindowListener(this);
window_aff=true;
}


/**
 * Lists every loading message in a drop-down inside a new frame, held in w like the error frame.
 */
public void escape() 
{
w = new Frame("Errors have been detected");
Panel pp = new Panel();
pp.setBackground(blanc);
pp.setForeground(noir);
Choice lp= new Choice();

for(int c = 0; c < NbERRORMessage; c++) 
{
    lp.addItem(ERRORMessage[c]);
}

pp.setFont(new Font("Helvetica",Font.BOLD,12));
pp.add(lp);
w.setSize(new Dimension(600,100));
w.setLayout(new BorderLayout(0,0)); 
w.add(pp);

w.setLocation(100,300);
w.toFront();
w.show();
w.addWindowListener(this);
window_aff=true;
}

/**
 * Needs exactly one selected scope entry, since the multi-select list's getSelectedIndex gives -1
 * for none or several. The title is mapped back to a loaded module, whose words fill a list;
 * double-clicking a word adds it to the query.
 */
public void showWords() 
{
String lib_entete;
lib_entete = "Words for module ";
int indmoduleselectionne=bookchoice.getSelectedIndex();
if (indmoduleselectionne<0) 
{
System.out.println("Select only one module");
return;
}
for (int j=0; j<indexModuleToCheck; j++)
{
if ((TitleProduct[j].compareTo(bookchoice.getSelectedItem())==0) && ((indexErrorModule==0) || (!ModuleError(ErrorModule,indexErrorModule,j))))
{
indmoduleselectionne=j;
break;
}
}
lib_entete=lib_entete.concat(ModuleToCheck[indmoduleselectionne]);
w2 = new Frame(lib_entete);
Panel pp2 = new Panel();
pp2.setBackground(blanc);
listwords=new List(30,false);
int Size_Word = WordList[indmoduleselectionne].length;
 for(int k=0; k< Size_Word; k++) 
 {
    listwords.add(WordList[indmoduleselectionne][k].toString());
 }

pp2.setFont(new Font("Helvetica",Font.BOLD,12));
pp2.add(listwords);

listwords.addActionListener(this);

w2.setSize(new Dimension(600,550));
w2.setLayout(new BorderLayout(0,0)); 
w2.add(pp2);

w2.setLocation(100,300);
w2.toFront();
w2.show();
w2.addWindowListener(this);
window_aff=true;
}


/**
 * Opens a diagnostic frame with the file names, the concatenation state, module and list counts,
 * the loading messages plus ERROR when any exist, and the browser and platform details.
 */
public void showInfos() 
{
Color colvert = new Color(0,234,0);
int lpos1,lpos2,lpos3,lpos4;
        lpos1=10;
        lpos2=20;
	lpos3=550;
	lpos4=22;
w3 = new Frame("Search informations");
Panel pp = new Panel();
pp.setBackground(blanc);
pp.setFont(new Font("Helvetica",Font.BOLD,12));
pp.setLayout(null); 

Label highversion=new Label("Version : 4.2.1");
highversion.setForeground(rouge);
highversion.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

Label but1 = new Label("");
but1.setBackground(bleu);
but1.setBounds(lpos2,lpos1,lpos3,3);
lpos1=lpos1+20;

Label INDEXF=new Label("INDEXFile name : "+INDEXFile);
INDEXF.setBackground(blanc);
INDEXF.setForeground(noir);
INDEXF.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

String SOL="not defined";
if (flag_solution) SOL=SOLUTION;

Label SOLU=new Label("SOLUTION  name : "+SOL);
SOLU.setBackground(blanc);
SOLU.setForeground(noir);
SOLU.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

Label CONCA;
if (CONCAT==null) 
   {
   CONCA=new Label("Concatenation file NOT taken into account, invalid format");
   CONCA.setBackground(rouge);
   CONCA.setForeground(blanc);
   }
else 
   {
   CONCA=new Label("Concatenation file taken into account");
   CONCA.setBackground(colhelp);
   CONCA.setForeground(bleu);
   }
CONCA.setBounds(lpos2,lpos1+10,lpos3,lpos4);
lpos1=lpos1+30;

Label CONCA1;

CONCA1=new Label("Nb modules (INDEXFile) found : "+indexModuleToCheck);
CONCA1.setBackground(blanc);
CONCA1.setForeground(noir);
CONCA1.setBounds(lpos2,lpos1+10,lpos3,lpos4);

Label CONCA2=new Label("Nb modules (SOLUTION) found : "+indexModuleToCheckSolution);
CONCA2.setBackground(blanc);
CONCA2.setForeground(noir);
CONCA2.setBounds(lpos2,lpos1+30,lpos3,lpos4);

Label CONCA3C=new Label("Nb modules (Search in) found : "+bookchoice.getItemCount());
CONCA3C.setBackground(blanc);
CONCA3C.setForeground(noir);
CONCA3C.setBounds(lpos2,lpos1+50,lpos3,lpos4);

Label SOLU3C=new Label("Nb solutions (Search in) found : "+bookchoicesol.getItemCount());
SOLU3C.setBackground(blanc);
SOLU3C.setForeground(noir);
SOLU3C.setBounds(lpos2,lpos1+70,lpos3,lpos4);

Label but2 = new Label("Check loading errors");
Choice listerrors=new Choice();
Label ERRORA =new Label("no error");
ERRORA.setForeground(noir);
ERRORA.setBackground(colvert);
int sizmax=NbERRORMessage;
if (sizmax>0)
{
for (int as=0 ; as<sizmax ; as++)
{
listerrors.addItem(ERRORMessage[as]);
}
}
if (ERROR.length()>0) listerrors.addItem(ERROR);


lpos1=lpos1+100;
Label but1bis = new Label("");
but1bis.setBackground(bleu);
but1bis.setBounds(lpos2,lpos1,lpos3,3);
lpos1=lpos1+10;

but2.setBackground(blanc);
but2.setForeground(noir);
but2.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

pp.add(highversion);
pp.add(but1);
pp.add(INDEXF);
pp.add(SOLU);
pp.add(CONCA);
pp.add(CONCA1);
pp.add(CONCA2);
pp.add(CONCA3C);
pp.add(SOLU3C);
pp.add(but1bis);

pp.add(but2);

// The drop-down of errors replaces the green no error label only when there is something to show.
if ((sizmax>0) || (ERROR.length()>0)) 
{
pp.add(listerrors);
listerrors.setBounds(lpos2,lpos1,lpos3,50);
}
else
{
pp.add(ERRORA);
ERRORA.setBounds(lpos2,lpos1,lpos3,20);
}
lpos1=lpos1+30;

Label but3 = new Label("");
but3.setBackground(bleu);
but3.setBounds(lpos2,lpos1,lpos3,3);
lpos1=lpos1+20;

Label NAV=new Label("Navigator : "+navigator);
NAV.setBackground(blanc);
NAV.setForeground(noir);
NAV.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

Label VERNAV=new Label("version : "+versnav);
VERNAV.setBackground(blanc);
VERNAV.setForeground(noir);
VERNAV.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

Label PLAT=new Label("platform : "+platform);
PLAT.setBackground(blanc);
PLAT.setForeground(bleu);
PLAT.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

Label VERPLAT=new Label("version : "+versplatform);
VERPLAT.setBackground(blanc);
VERPLAT.setForeground(bleu);
VERPLAT.setBounds(lpos2,lpos1,lpos3,lpos4);


pp.add(but3);
pp.add(NAV);
pp.add(VERNAV);
pp.add(PLAT);
pp.add(VERPLAT);
       
w3.setSize(new Dimension(600,450));
w3.setLayout(new BorderLayout(0,0)); 
w3.add(pp);

w3.setLocation(100,300);
w3.toFront();
w3.show();
w3.addWindowListener(this);
window_aff=true;
}

/**
 * Opens a frame listing five of the bracketed commands accepted in the query field.
 */
public void showSecret() 
{
int lpos1,lpos2,lpos3,lpos4;
        lpos1=10;
        lpos2=20;
	lpos3=550;
	lpos4=22;
w4 = new Frame("Search tips");
Panel pp = new Panel();
pp.setBackground(blanc);
pp.setFont(new Font("Helvetica",Font.BOLD,12));
pp.setLayout(null); 


Label INFOS=new Label("[infos]        Bilan chargement de l'applet");
Label DEBUGET=new Label("[debug]        Passage en mode debug");
Label NODEBUGET=new Label("[nodebug]      Desactivation du mode debug");
Label NEW=new Label("[newwindow]    Ouverture page dans une nouvelle fenetre");
Label NONNEW=new Label("[nonewwindow]  Desactivation du mode newwindow");
INFOS.setBackground(blanc);
INFOS.setForeground(noir);
INFOS.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

DEBUGET.setBackground(blanc);
DEBUGET.setForeground(noir);
DEBUGET.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

NODEBUGET.setBackground(blanc);
NODEBUGET.setForeground(noir);
NODEBUGET.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;


NEW.setBackground(blanc);
NEW.setForeground(noir);
NEW.setBounds(lpos2,lpos1,lpos3,lpos4);
lpos1=lpos1+20;

NONNEW.setBackground(blanc);
NONNEW.setForeground(noir);
NONNEW.setBounds(lpos2,lpos1,lpos3,lpos4);

pp.add(INFOS);
pp.add(DEBUGET);
pp.add(NODEBUGET);
pp.add(NEW);
pp.add(NONNEW);
       
w4.setSize(new Dimension(500,200));
w4.setLayout(new BorderLayout(0,0)); 
w4.add(pp);

w4.setLocation(100,300);
w4.toFront();
w4.show();
w4.addWindowListener(this);
window_aff=true;
}

/** returns copyright information*/
    public String getAppletInfo() {
        return("HTML Search Applet\r\nCOPYRIGHT EXAMPLE SOFTWARE 1998\r\n");
    }

 }
