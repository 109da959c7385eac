/*
 * Runs the shared Tests.testSkills checks under JUnit; anything they throw fails this test.
 */
package com.weldara.liondragon;

import org.junit.Test;

public class SkillIdTest {

	@Test
	public void composedSkillIdsDecodeToTheirKeywords() throws Exception {
		Tests.testSkills();
	}
}
