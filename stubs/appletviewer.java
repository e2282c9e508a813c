/*
 * Stand-in for the browser's applet container (appletviewer).
 * No browser runs Java applets any more: this plain replacement gives an applet its
 * parameters, code base and status line, shows its window with the applet hidden while
 * init() runs, then shows the applet and calls start(); closing the window calls stop()
 * and destroy().
 *
 *   java --limit-modules java.se -cp target/classes appletviewer <applet class> <site folder> [NAME=VALUE ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

public class appletviewer implements InvocationHandler
{
    Hashtable parameters=new Hashtable();
    URL codebase;
    Label status=new Label("");
    AppletContext context;

    // NAME=VALUE arguments from index first on; names are matched whatever their case
    public appletviewer(String folder, String[] args, int first) throws Exception
    {
	codebase=new File(folder).getAbsoluteFile().toURI().toURL();
	for(int i=first;i<args.length;i++)
	{
	    int egal=args[i].indexOf("=");
	    parameters.put(args[i].substring(0,egal).toUpperCase(),args[i].substring(egal+1));
	}
	context=(AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),new Class[]{AppletContext.class},this);
    }

    // creates the applet by name and hands it this container's stub
    public Applet load(String name) throws Exception
    {
	Applet applet=(Applet)Class.forName(name).getDeclaredConstructor().newInstance();
	applet.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),new Class[]{AppletStub.class},this));
	return(applet);
    }

    // the answers of the stub and of the context
    public Object invoke(Object proxy, Method method, Object[] args)
    {
	String name=method.getName();
	if(name.equals("getParameter")) return(parameters.get(((String)args[0]).toUpperCase()));
	if(name.equals("getCodeBase")||name.equals("getDocumentBase")) return(codebase);
	if(name.equals("getAppletContext")) return(context);
	if(name.equals("isActive")) return(Boolean.TRUE);
	if(name.equals("getImage")) return(Toolkit.getDefaultToolkit().getImage((URL)args[0]));
	if(name.equals("showStatus")) status.setText((String)args[0]);
	if(name.equals("showDocument")) System.out.println("showDocument "+args[0]+" "+(args.length>1?args[1]:"_self"));
	return(null);
    }

    public static void main(String[] args) throws Exception
    {
	appletviewer viewer=new appletviewer(args[1],args,2);
	final Applet applet=viewer.load(args[0]);
	Object width=viewer.parameters.get("WIDTH"),height=viewer.parameters.get("HEIGHT");
	Frame frame=new Frame(args[0]);
	frame.setLayout(new BorderLayout());
	frame.add(applet,BorderLayout.CENTER);
	frame.add(viewer.status,BorderLayout.SOUTH);
	applet.setPreferredSize(new java.awt.Dimension(width==null?640:Integer.parseInt((String)width),height==null?400:Integer.parseInt((String)height)));
	frame.pack();
	applet.setVisible(false);
	frame.addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent e)
	    {
		applet.stop();
		applet.destroy();
		System.exit(0);
	    }
	});
	frame.setVisible(true);
	applet.init();
	applet.setVisible(true);
	applet.start();
	frame.validate();
    }
}
