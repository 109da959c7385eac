/*
 * Each enter or leave request directly calls its matching action hook, which is empty here.
 */
package obraBex;

public class EnterLeave {

	public void requestLeave(){
		leaveAction();
	}
	public void leaveAction(){
	}
	public void requestEnter(){
		enterAction();
	}
	public void enterAction(){
	}
	
		
}
