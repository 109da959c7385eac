/*
 * Holds one shared currency balance and relays currency events to listeners in the order they were
 * added. set, add and direct spend change the balance and pass the new total to each listener. The
 * request methods only forward to listeners, so another party decides the outcome and reports it
 * through purchaseComplete, purchaseFailed, currencySpentSuccess or currencySpentFail, none of
 * which change the balance.
 */
package virtualCurrency;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**Sistem virtualne valute.
 * -Sistem čuva trenutnu valutu
 * -Sistem poziva korisnika na promenu valute
 * -Sistem sluša zahteve za povećavanje/smanjenje trenutne valute*/
public class VirtualCurrency {
	private static VirtualCurrency instance;
	public static final int FREECURRENCY=0;
	
	IntArray buyables = new IntArray();
	public IntArray getBuyables() {
		return buyables;
	}
	/**
	 * Creates the instance on the first call and returns that same one afterwards; since the
	 * constructor is private, this is the only way to get it.
	 */
	public static VirtualCurrency getInstance(){
		if (instance == null) {
			instance = new VirtualCurrency();
		}
		return instance;
	}
	
	private VirtualCurrency(){
		
	}

	int currentCurrency=0;

	public int getCurrentCurrency() {
		return currentCurrency;
	}

	public void setCurrentCurrency(int currentCurrency) {
		this.currentCurrency = currentCurrency;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).currencyChange(currentCurrency);
		}
		
	}
	/**
	 * c is not checked for sign, so a negative c lowers the balance and can take it below zero.
	 */
	public void addCurrency(int c) {
		currentCurrency+=c;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).currencyChange(currentCurrency);
		}
	}
	/**
	 * Deducts only when the balance covers c. With a balance of 50 and c = 30, the balance becomes
	 * 20, listeners get 20, and true is returned. With c = 60 nothing changes, no listener is
	 * called, and false is returned.
	 */
	public boolean spendCurrencyDirectly(int c){
		if (currentCurrency >= c){			
			currentCurrency -=c;
			for (int i = 0; i < listeners.size; i++) {
				listeners.get(i).currencyChange(currentCurrency);
			}
			return true;
		}else
			return false;
	
	}
	
	/**zahteva potrosnju valute, ali kontroler tek naknadno određuje da li je uspešno*/
	public void  requestSpendCurrency(int c){
		for (int i =0;i<listeners.size;i++){
			listeners.get(i).requestSpend(c);
		}
	}
	
	
	public boolean canBuy(int price){
		return currentCurrency>=price;
	}
	/**Zahtev za kupovinu, prosleđuje se slušaocima;
	 * ishod se javlja preko purchaseComplete/purchaseFailed
	 */
	public void requestBuy(int amount,String tag){
		for (int i= 0;i<listeners.size;i++){
			listeners.get(i).wannaPurchase(amount,tag);
		}
	}

	
	public void purchaseComplete(int amount) {			
		for (int i =0;i<listeners.size;i++){
			listeners.get(i).purchaseComplete(amount);
		}
	}

	
	public void purchaseFailed(int amount) {
		for (int i =0;i<listeners.size;i++){
			listeners.get(i).purchaseFail(amount);
		}
	}
	
	/**Listener zainteresovan za virual currency*/
	
	Array<VirtualCurrencyListener> listeners = new Array<VirtualCurrencyListener> ();
	public void addListener(VirtualCurrencyListener value) {
		listeners.add(value);
		
	}

	public void currencySpentSuccess() {
		for (int i =0;i<listeners.size;i++){
			listeners.get(i).currencySpentSuccess();
		}
		
	}
	public void currencySpentFail() {
		for (int i =0;i<listeners.size;i++){
			listeners.get(i).currencySpentFail();
		}
		
	}
	/**zahtev da se update virtual currency prikaz*/
	public void update(){
		for (int i= 0;i<listeners.size;i++){
			listeners.get(i).requestUpdate();
		}
	}

	private boolean appPurchase;
	public void setAppPurchaseOn(boolean b) {
		appPurchase = b;		
	}
	public boolean isAppPurchase() {
		return appPurchase;
	}
	public void removeListener(VirtualCurrencyListener virtualCurrencyLis) {
		// Compares by identity, so it removes the first entry that is this same object, not one
		// that is merely equal to it.
		this.listeners.removeValue(virtualCurrencyLis,true);		
	}
	
}
