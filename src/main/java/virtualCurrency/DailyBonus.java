package virtualCurrency;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import reusable.experimental.BasicGame;

import time.ClockAbstract;
import time.TimeChargeBean;
import time.TimeChargeSystem;

/**Ako je dosta vremena prošlo moze da se primi bonus. 
 * 
 * Podrazumeva se da posle uzimanja bonusa vreme "punjenja" mora da se resetuje.
 * 
 * Ukoliko ima previše neponovljenog vremena, ignoriše se dati combo i dodeljuje minimalan
 */
public class DailyBonus {
	/**
	 * Bonus per combo step, where the combo count is the index. With 10,20,30, combo 1 gives 20
	 * and combo 5 gives 30.
	 */
	IntArray currencyValues = new IntArray();
	/**setuje koliko vremena treba da prođe da bi mogao da se primi bonus.*/
	float timeChargeNecessarySecond;
	/**setuje koliko vremena treba da prođe da bi se resetovao combo*/
	float timeChargeLoseSecond;
	DailyBonusBean dailyBonusBean;
	TimeChargeSystem timeChargeSystem = new TimeChargeSystem();
	
	/**prati promene vremena "punjenja" i obaveštava slušaoce*/
	public DailyBonus() {
		// Fires only after setDailyBonusBean has given the system a bean, so dailyBonusBean is set
		// here. Listeners are told only when the combo was zeroed or bonus availability flipped.
		timeChargeSystem.addListener(new TimeChargeSystem.TimeChargeListener(){
			@Override
			public void secondsChargedChanged(TimeChargeSystem timeChargeSystem) {
				int secondsCharged = timeChargeSystem.getSecondsCharged();
				boolean changed =false;
				// Compares whole seconds to a float threshold, strictly: with 60 set, the combo is
				// zeroed from 61 seconds.
				if (secondsCharged > timeChargeLoseSecond){
					
					dailyBonusBean.zeroCombo();
					changed = true;
				}
				boolean canGetBonus = canGetBonus();
				if (canGetBonus != tempCanGetBonus){
					changed = true;	
					tempCanGetBonus = canGetBonus;
				}
				if (changed){
					for (int i= 0;i< listeners.size;i++){
						listeners.get(i).changed();
					}
				}
				
				super.secondsChargedChanged(timeChargeSystem);
			}
		});
	}
	/**
	 * Last reported availability. It starts false, so the first update where a bonus is available
	 * notifies.
	 */
	boolean tempCanGetBonus;
	
	public static class DailyBonusLis{
		public void changed() {
		}
	}
	Array<DailyBonusLis> listeners = new Array<DailyBonusLis>();
	public void addListener(DailyBonusLis lis){
		listeners.add(lis);
	}
	
	/** setuje data bean u dailyBonus njegov*/
	public void setDailyBonusBean(DailyBonusBean dailyBonusBean){
		this.dailyBonusBean = dailyBonusBean;
		TimeChargeBean timeChargeBean = dailyBonusBean.getTimeChargeBean();
		timeChargeSystem.setBean(timeChargeBean);
	}
	/**da li može da se primi bonus*/
	public boolean canGetBonus(){
		// Strictly greater, so with 30 needed it takes 31 whole seconds. Without a bean the value
		// is -1, so any non-negative threshold gives false.
		return timeChargeSystem.getSecondsCharged() > timeChargeNecessarySecond;
	}
	/**primeni bonus i odmah restartuj vreme*/
	public int applyBonus(){
		// Does not check canGetBonus itself. The charge resets first and the combo grows after the
		// payout, so this bonus uses the combo from before the call.
		timeChargeSystem.setMilisCharged(0);
		
		int bonus = getCurrentBonus();
		VirtualCurrency.getInstance().addCurrency(bonus );
		
		dailyBonusBean.addCombo();
		return bonus;
	}
	/**getCurrentBonus trenutni, zavisno od combo-a*/
	public int getCurrentBonus(){
		// Stays -1 when no currency values were added.
		int crystal= -1;
		if (currencyValues.size>0){
			int comboTimes  = dailyBonusBean.getComboTimes();
			if (comboTimes>=currencyValues.size )
				crystal = currencyValues.get(currencyValues.size-1);
			else
				crystal = currencyValues.get(comboTimes);
		}
		return  crystal;
	}
	
	/**vezuje time charge sistem za basic game*/
	public void bind(BasicGame basicGame) {
		// Charge accumulates only while the update center runs the system.
		basicGame.getUpdateCenter().add(timeChargeSystem.getU());
	}
	public void setTimeChargeNecessarySecond(float timeChargeNecessarySecond) {
		this.timeChargeNecessarySecond = timeChargeNecessarySecond;
		
	}
	public void setTimeChargeLoseSecond(float timeChargeLoseSecond) {
		this.timeChargeLoseSecond = timeChargeLoseSecond;
		
	}
	public void setClock(ClockAbstract clock) {
		timeChargeSystem.setClock(clock);
	}

	public void addCurrencyValue(int crystal) {
		this.currencyValues.add(crystal);	
	}
}
