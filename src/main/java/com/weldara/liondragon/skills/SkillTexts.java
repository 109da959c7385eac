/*
 * Builds a skill's display name from the three keywords of its id. Every call reuses one static
 * builder and one names array, so each call overwrites the state the previous call left.
 */
package com.weldara.liondragon.skills;

public class SkillTexts {

	static com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
	static String[] names = new String[3];
	public static CharSequence getSkillName(SkillBean skillBean) {
		return getSkillName(skillBean, 1000);
	}
	public static CharSequence getSkillName(SkillBean skillBean, int charLimit) {
		int id = skillBean.getId();
		return getSkillName(id, charLimit);
	}
	public static CharSequence getSkillName(int id, int charLimit) {
		return getSkillName(id, charLimit, ' ');
	}
	public static CharSequence getSkillName(int id, int charLimit, char between) {
		stringBuilder.delete(0, stringBuilder.length);
		SkillKeyword1 keywordI = SkillImplementationLD.getKeywordI(id);
		SkillKeyword2 keywordII = SkillImplementationLD.getKeywordII(id);
		SkillKeyword2 keywordIII = SkillImplementationLD.getKeywordIII(id);
		
		// first write name
		names[0] = keywordI.name();
		
		// write suffixes
		if (keywordII != SkillKeyword2.NONE) {
			names[1] = keywordII.name();
		} else {
			names[1] = null;
		}
		if (keywordIII != SkillKeyword2.NONE) {
			names[2] = keywordIII.name();
		} else {
			names[2] = null;
		}
		
		for (int i = names.length-1; i >= 0; i--) {
			if (names[i] != null) {
				// write name up to x limit
				int start = 0;
				int end = names[i].length(); 
				if (end > charLimit) {
					end = charLimit;
				}
				stringBuilder.append(names[i], start, end);
				stringBuilder.append(between);
				int lastIndex = stringBuilder.length;
			}
		}
		
		return stringBuilder.toString();
	}
	public static CharSequence getSkillNameForButton(SkillBean skillBeanInSlot) {
		// Six characters per keyword, one keyword per line, so CONSECULTIVE shows as CONSEC.
		return getSkillName(skillBeanInSlot.getId(), 6, '\n');
	}
}
