/*
 * Builds a cycle of three actions, runs it through an AutomaticBattleAction to see it wrap back to
 * its first action, then deactivates it.
 */
package briladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Automatic actions: a stop holds, and a cycle plays its actions in the order they were added. */
public class AutomaticBattleActionTest {

	@Test
	public void aCycleStartsWithItsFirstActionAndStopsWhenDeactivated() {
		AutomaticBattleActionCyclic cycle = new AutomaticBattleActionCyclic();
		for (int i = 0; i < 3; i++) {
			BattleActionInfo info = new BattleActionInfo();
			info.addIntValue(i);
			cycle.add(info, 0.5f);
		}
		AutomaticBattleAction auto = new AutomaticBattleAction();
		auto.setMakerImp(cycle.getAuActionImp());
		auto.setActive(true);
		// Four calls over three actions, so the fourth wraps back to value 0.
		int[] expected = { 0, 1, 2, 0 };
		for (int i = 0; i < expected.length; i++) {
			auto.doAction();
			assertEquals(expected[i], auto.getAction().getIntValue(0));
		}

		auto.setActivateOnReset(true);
		auto.setActive(false);
		assertTrue(auto.getActivatable().isNotActivated());
		auto.doAction();
		// doAction ran four times before, yet with activate-on-reset set the count reads 0 after
		// deactivation.
		assertEquals(0, auto.getTimesCalled());
	}
}
