package virtualCurrency;

/**
 * Every method is an empty default, so subclasses override only the VirtualCurrency events they
 * need; requestBuy calls the two-argument wannaPurchase.
 */
public class VirtualCurrencyListener {
	public void purchaseComplete(int amount) {
	}

	public void purchaseFail(int amount) {
	}

	public void wannaPurchase(int amount) {
	}

	public void currencyChange(int currentCurrency) {
	}
	public void requestSpend(int c){
	}
	public void currencySpentSuccess() {	
	}
	public void currencySpentFail() {}
	public void wannaPurchase(int amount, String tag) {
	}
	public void requestUpdate() {
	}

}
