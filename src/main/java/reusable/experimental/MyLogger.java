/*
 * Prints log lines to standard output. Instances prefix each line with the class name given at
 * construction and can be silenced with setActivated(false). The static l prints without a prefix
 * or any check.
 */
package reusable.experimental;

public class MyLogger {
	

	private String name;
	static boolean allLoginEnabled = true;
	boolean activated  =true;
	
	public MyLogger(Class c) {
		name=c.getName();
	}

	public static void l(String string) {
		System.out.println(string);
	}
	
	public void log(String string) {
		if (activated) {
			if (name!=null)
				System.out.println(name+"(Log) "+string);
			else
				System.out.println("(Log) "+string);
		}
	}

	public void setActivated(boolean b) {
		activated=b;
		
		
	}
	
	
	
	
}
