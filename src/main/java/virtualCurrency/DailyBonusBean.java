/*
 * Holds daily bonus state: a time charge bean, created with the object and replaceable by the
 * setter, and a combo count.
 */
package virtualCurrency;

import time.TimeChargeBean;

/**Data o daily bonusima
 *-timeChargeBean
 *-comboTimes
 */
public class DailyBonusBean {
	TimeChargeBean timeChargeBean = new TimeChargeBean();
	/**
	 * addCombo raises this by one with no upper bound, and zeroCombo sets it back to 0.
	 */
	int comboTimes;
	public TimeChargeBean getTimeChargeBean() {
		return timeChargeBean;
	}
	public void setTimeChargeBean(TimeChargeBean timeChargeBean) {
		this.timeChargeBean = timeChargeBean;
	}
	public int getComboTimes() {
		return comboTimes;
	}
	public void setComboTimes(int comboTimes) {
		this.comboTimes = comboTimes;
	}
	public void addCombo(){
		comboTimes++;
		
	}
	public void zeroCombo() {
		this.comboTimes=0;
		
	}
}
