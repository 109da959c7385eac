/*
 * Buys a random skill for a chosen tier. It builds candidate skill ids from ranges of keyword enum
 * ordinals, picks one at random, teaches it to the current character through PersistentDataHandler
 * and registers it with SkillsNew. Prices are looked up by the Buyables ordinal.
 */
package com.weldara.liondragon.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.persistence.PersistentDataHandler;

public class SkillBuy {
    public static enum Buyables {
        COMMON, RARE, AURABALL, BIRD;
    }
    /**
     * The order matches the Buyables declaration: COMMON 50, RARE 250, AURABALL 450, BIRD 800.
     */
    public int[] prices = new int[] {50, 250,450,800};
    private IntArray possibleSkills = new IntArray();
    Array<SkillBean> boughtSkills = new Array<SkillBean>();
    private IntArray forbiddenKeywords2 = new IntArray();
    /**
     * The returned array is cleared on each call and reused, so it holds only the latest purchase.
     */
    public Array<SkillBean> finalizeBuy(Buyables choice) {
        boughtSkills.clear();
        fillPossibleSkills(choice);
        int id = possibleSkills.random();
        SkillBean skillBean = PersistentDataHandler.getInstance().teachSkill(id);
        boughtSkills.add(skillBean);
        SkillsNew.getInstance().addSkill(skillBean);
        return boughtSkills;
    }

    /**
     * Every tier excludes LONG and NONE. COMMON combines first keywords from ordinal 0 through
     * WAVE with QUICK through SLOW. RARE uses the same first keywords with HYPER through ULTRA.
     * AURABALL uses only AURAB with QUICK through ULTRA and also excludes CONSECULTIVE and WIDE.
     * BIRD uses only ETORI with QUICK through ULTRA.
     */
    private void fillPossibleSkills(Buyables buyables) {
        possibleSkills.clear();
        forbiddenKeywords2.clear();
        SkillKeyword1[] k1Values = SkillKeyword1.values();
        SkillKeyword2[] k2Values = SkillKeyword2.values();
        SkillKeyword2 lowerBound = SkillKeyword2.QUICK;
        SkillKeyword2 upperBound = SkillKeyword2.SLOW;
        forbiddenKeywords2.add(SkillKeyword2.LONG.ordinal());
        forbiddenKeywords2.add(SkillKeyword2.NONE.ordinal());
        int loopStart = 0;
        int loopEnd = SkillKeyword1.WAVE.ordinal() + 1;
        if (buyables == Buyables.RARE) {
            upperBound = SkillKeyword2.ULTRA;
            lowerBound = SkillKeyword2.HYPER;
        }
        if (buyables == Buyables.AURABALL) {
            forbiddenKeywords2.add(SkillKeyword2.CONSECULTIVE.ordinal());
            forbiddenKeywords2.add(SkillKeyword2.WIDE.ordinal());
            loopStart = SkillKeyword1.AURAB.ordinal();
            loopEnd = loopStart + 1;
            upperBound = SkillKeyword2.ULTRA;
        }
        if (buyables == Buyables.BIRD) {
            loopStart = SkillKeyword1.ETORI.ordinal();
            loopEnd = loopStart + 1;
            upperBound = SkillKeyword2.ULTRA;

        }
        for (int i = loopStart; i < loopEnd; i++) {
            // The +1 makes the upper bound inclusive. If the lower ordinal is greater than the
            // upper one, this tier adds no ids.
            for (int j = lowerBound.ordinal(); j < upperBound.ordinal() + 1; j++) {
                // skip the forbidden second keywords
                if (!forbiddenKeywords2.contains(j)) {
                    possibleSkills.add(SkillImplementationLD.composeSkillId(k1Values[i], k2Values[j]));
                }

            }
        }
    }


    public int getPrice(Buyables buyables) {
        return prices[buyables.ordinal()];
    }
}
