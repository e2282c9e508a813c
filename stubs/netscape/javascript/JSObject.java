/*
 * Stand-in for the browser's JavaScript window (netscape.javascript.JSObject).
 * No browser runs Java applets any more: this plain replacement prints each call
 * it receives on standard output, one line a call, and answers null.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject
{
    private final String name;

    private JSObject(String name)
    {
	this.name=name;
    }

    public static JSObject getWindow(Applet applet)
    {
	return(new JSObject("window"));
    }

    public Object getMember(String member)
    {
	if(member.equals("navigator")) return(new JSObject(member));
	if(name.equals("navigator")&&member.equals("appName")) return("JSObject stand-in");
	if(name.equals("navigator")&&member.equals("appVersion")) return("1.0 (stand-in)");
	return(null);
    }

    public Object call(String function, Object[] args)
    {
	StringBuffer line=new StringBuffer(function+"(");
	for(int i=0;i<args.length;i++)
	{
	    if(i>0) line.append(", ");
	    line.append(args[i]);
	}
	System.out.println(line.append(")"));
	return(null);
    }

    public Object eval(String script)
    {
	System.out.println("eval("+script+")");
	return(null);
    }
}
