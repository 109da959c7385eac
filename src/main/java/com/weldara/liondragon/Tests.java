/*
 * Checks that a composed skill id round-trips: keywords packed by composeSkillId come back
 * unchanged from getKeywordI, getKeywordII and getKeywordIII. With two keywords the third slot
 * must read back as SkillKeyword2.NONE, and with three keywords all three must match. Any mismatch
 * throws a bare Exception.
 */
package com.weldara.liondragon;

import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

public class Tests {


	public static void testSkills() throws Exception {
		SkillKeyword1 k1 = SkillKeyword1.KICK;
		SkillKeyword2 k2 = SkillKeyword2.CONSECULTIVE;
		SkillKeyword2 k3 = SkillKeyword2.HEAVY;
		int composeSkillId = SkillImplementationLD.composeSkillId(k1, k2);

		SkillKeyword1 keywordI = SkillImplementationLD.getKeywordI(composeSkillId);
		SkillKeyword2 keywordII = SkillImplementationLD.getKeywordII(composeSkillId);
		SkillKeyword2 keywordIII = SkillImplementationLD.getKeywordIII(composeSkillId);
		
		if (keywordI != k1) throw new Exception();
		if (keywordII != k2) throw new Exception();
		if (keywordIII != SkillKeyword2.NONE) throw new Exception();
		
		int composeSkillIdA = SkillImplementationLD.composeSkillId(k1, k2, k3);
		SkillKeyword1 keywordIA = SkillImplementationLD.getKeywordI(composeSkillIdA);
		SkillKeyword2 keywordIIA = SkillImplementationLD.getKeywordII(composeSkillIdA);
		SkillKeyword2 keywordIIIA = SkillImplementationLD.getKeywordIII(composeSkillIdA);
		
		if (keywordIA != k1) throw new Exception();
		if (keywordIIA != k2) throw new Exception();
		if (keywordIIIA != k3) throw new Exception();

	}
	
	/**
	 * Modes that can be selected for testing; NONE means no test mode.
	 */
	public static enum TestMode {NONE, TESTBATTLEENDSCREEN};
}
