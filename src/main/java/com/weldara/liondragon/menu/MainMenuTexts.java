/*
 * Supplies the English strings for the menus through static methods, most of which return a fixed
 * literal. Container names come from currentLanguage, a MainMenuTextsLocal subclass that builds
 * normal-dungeon names from two word tables and picks advanced-dungeon names from a list.
 * getContainerName chooses between those names and the simple-battle label by the battle type held
 * in a BattleConfig. Battle names inside a container depend only on the round index and the
 * container's battle count.
 */
package com.weldara.liondragon.menu;

import com.weldara.battledata.BattleConfig;
import com.weldara.battledata.BattleUnlocker;
import com.weldara.liondragon.menu.power.MenuPower;
import com.weldara.liondragon.skills.SkillBuy;

public class MainMenuTexts {
	/**
	 * Instance that does the container naming; the static getContainerNameNormal delegates here,
	 * so replacing this field changes every container name the menus show.
	 */
	static MainMenuTextsLocal	currentLanguage	= new MainMenuTextsLocal() {
													
													// Names for the first container ids; with one entry
													// only id 0 takes a fixed name, and the cycling
													// names start at id 1.
													String[]	startingContainers	= new String[] { "Welcome, Beginner" };
													// Rank words, indexed by rank; seven ranks give 14
													// names in each of the first two cycles and 7 in the
													// last.
													String[]	cyclingContainers1	= new String[] {
															"Bronze",
															"Silver",
															"Gold",
															"Expert",
															"Platinum",
															"Holy",
															"Omega" };
													// Stage words: indices 0 and 1 serve the first
													// cycle, 2 and 3 the second, and 4 is used for every
													// name in the last cycle.
													String[]	cyclingContainers2	= new String[] { "Prelim", "Cup", "Bout", "Stage", "War" };
													// One builder reused by every normalDungeonText
													// call, so it is cleared at the start of each call.
													StringBuilder	stringBuilder	= new StringBuilder();
													
													String[]	advancedDungeons	= new String[] { "Challenge of the 10", "Draconians" };
													
													@Override
													public String getContainerNameNormal(int containerId, BattleUnlocker.BattleTypes battleTypes) {
														// Any battle type other than ADVANCEDDUNGEON is
														// named from the normal dungeon tables.
														return battleTypes == BattleUnlocker.BattleTypes.ADVANCEDDUNGEON ? advancedDungeon(containerId) : normalDungeonText(containerId);
														
													}
													
													// Valid only for the ids held in advancedDungeons,
													// that is 0 and 1.
													private String advancedDungeon(int i) {
														return advancedDungeons[i];
													}
													
													// Maps ids as follows: 0 is the welcome name, 1 to
													// 14 pair each rank with two stages, 15 to 28 pair
													// each rank with the next two stages, and 29 to 35
													// pair each rank with the last stage. Example: id 16
													// gives tempId 15, then 1 after subtracting 14,
													// which yields "Bronze Stage".
													private String normalDungeonText(int containerId) {
														// delete clamps its end to the current length, so
														// this empties the builder whenever its content is
														// under 1000 chars.
														stringBuilder.delete(0, 1000);
														String s;
														if (containerId < startingContainers.length) {
															s = startingContainers[containerId];
														} else {
															int tempId = containerId - startingContainers.length;
															// Two ids per rank: tempId / 2 picks the rank and
															// tempId % 2 picks stage 0 or 1, so id 1 gives
															// "Bronze Prelim" and id 2 gives "Bronze Cup".
															if (tempId < cyclingContainers1.length * 2) {
																stringBuilder.append(cyclingContainers1[tempId / 2]);
																stringBuilder.append(' ');
																stringBuilder.append(cyclingContainers2[tempId % 2]);
																s = stringBuilder.toString();
															} else {
																tempId -= cyclingContainers1.length * 2;
																// The same pairing shifted by 2 in the stage table,
																// so id 15 (tempId 0) gives "Bronze Bout".
																if (tempId < cyclingContainers1.length * 2) {
																	stringBuilder.append(cyclingContainers1[tempId / 2]);
																	stringBuilder.append(' ');
																	stringBuilder.append(cyclingContainers2[tempId % 2 + 2]);
																	s = stringBuilder.toString();
																} else {
																	// In the last cycle there is one id per rank, so
																	// tempId indexes the rank table directly; id 29
																	// gives "Bronze War" and id 35 gives "Omega War".
																	tempId -= cyclingContainers1.length * 2;
																	if(tempId > cyclingContainers1.length-1)
																	{
																		System.out.println("CRASH BECAUSE OF CONTAINER ID "+
																	containerId);
																	}
																	stringBuilder.append(cyclingContainers1[tempId]);
																	stringBuilder.append(' ');
																	stringBuilder.append(cyclingContainers2[4]);
																	s = stringBuilder.toString();
																}
															}
														}
														return s;
													}
												};
	
	public static String[] getMainMenuButtons() {
		String englishMainMenuButtons[] = new String[] { "Battle", "Powers", "Fighter", "Options" };
		return englishMainMenuButtons;
	}
	
	public static String[] getDressButtons() {
		String color = "Color";
		// Each clothing part is followed by its own "Color" button, giving 8 entries in which only
		// Skin and Eyes have no colour button.
		String[] buttonNames = new String[] { "Hair", color, "Shirt", color, "Pants", color, "Skin", "Eyes", };
		return buttonNames;
	}
	
	public static String getSimpleBattle() {
		String simpleBattleENGLISH = "Pick a fight";
		return simpleBattleENGLISH;
	}
	
	public static String getContainerNameNormal(int containerId, BattleUnlocker.BattleTypes battleType) {
		return currentLanguage.getContainerNameNormal(containerId, battleType);
	}
	
	public static String getContainerName(BattleConfig battleConfig) {
		BattleUnlocker.BattleTypes battleType = battleConfig.getBattleType();
		String aux = null;
		// Only RANDOMFIGHT and NORMALDUNGEON get a name here; ADVANCEDDUNGEON and any other type
		// leave aux null, so callers get null for them.
		switch (battleType) {
		case RANDOMFIGHT:
			aux = getSimpleBattle();
			break;
		case NORMALDUNGEON:
			aux = getContainerNameNormal(battleConfig.getContainerId(), battleType);
			break;
		case ADVANCEDDUNGEON:
			break;
		default:
			break;
		}
		return aux;
	}
	
	public static String getBattleName(int containerId, int numberOfBattlesInContainer, int i) {
		// The last index is named "Final Match" and the rest are numbered from 1; with 4 battles,
		// i = 0 to 2 give "Round 1" to "Round 3" and i = 3 gives "Final Match".
		return (i == numberOfBattlesInContainer - 1) ? "Final Match" : "Round " + (i + 1);
	}
	
	public static String getDressUpMenu() {
		return "Change appearance";
	}
	
	public static String getBattleResult() {
		return "Completition Reward";
	}
	
	public static String levelUpHeader() {
		return "Level Up!!!";
	}
	
	public static String advancePrompt() {
		return "Touch to advance!";
	}
	
	public static String getStatsMenu() {
		return "Fighter stats";
	}
	
	public static String returnButton() {
		return "Return";
	}
	
	public static String level() {
		return "Level";
	}
	
	public static Object experience() {
		return "Exp";
	}
	
	public static String expGained() {
		return "EXP won ";
	}
	
	public static String newPowers() {
		return "New Powers!";
	}
	
	public static String getPowerMenuText(MenuPower.MenuPowerOptions menuPowerOptions) {
		// Starts as an empty string, so an option with no case below yields "" rather than null.
		String aux = "";
		switch (menuPowerOptions) {
		case BOX:
			aux = "Power Collection";
			break;
		case EQUIP:
			aux = "Equip Powers";
			break;
		case UPGRADE:
			aux = "Upgrade Powers";
			break;
		case BUY:
			aux = "More Powers!";
			break;
		}
		return aux;
	}
	
	public static String buyPowerText(SkillBuy.Buyables buyables) {
		// Starts as null, so a buyable with no case below yields null.
		String aux = null;
		switch (buyables) {
		case COMMON:
			aux = "Normal Power";
			break;
		case RARE:
			aux = "Rare Power";
			break;
		case AURABALL:
			return "Aura Power";
		case BIRD:
			aux = "ETori Power";
			break;
		}
		return aux;
	}
	
	public static String melee() {
		return "Melee";
	}
	
	public static String range() {
		return "Long Range";
	}
	
	public static CharSequence surprise() {
		return "Surprise";
	}
	
	public static String mainMenu() {
		return "Main Menu";
	}
	
	public static String battleMenu() {
		return "Battle Menu";
	}
	
	public static String stamina() {
		return "Stamina";
	}
	
	public static String clearGroup() {
		return "cleared!!!";
	}
	
	public static String attackMelee() {
		return "Melee Attack";
	}
	
	public static String attackLongRange() {
		return "Long Range Attack";
	}
	
	public static Object crystal() {
		return "Crystal";
	}
	
	public static CharSequence damage() {
		return "Strength";
	}
	
	public static CharSequence cooldown() {
		return "Cooldown";
	}
	
	public static CharSequence rarity() {
		return "Rarity";
	}
	
	public static CharSequence typeMeleeRange() {
		return "";
	}
	
	public static String beastMenuHeader() {
		return "Which Beast God\ndo you follow?";
	}
	
	public static String advancePromptBeastGod() {
		return "Tap the Beast God to advance";
	}
	
	public static String done() {
		return "Done!";
	}
	
	public static String tap() {
		return "Tap Powers";
	}
	
	public static String swipe() {
		return "Swipe Powers";
	}
	
	public static String appearanceInstru() {
		return "Tap the buttons to\n change the appearance!";
	}
	
	public static String welcome() {
		return "Welcome to\nLion VS Dragon";
	}
	
	public static String welcome2() {
		return "Climb the Battle Ranks!\nDefend the Honor of your Beast God!\nWin the Omega War!";
	}
	
	public static String levelUpSkill() {
		return "Power Level Up";
	}
	
	/**
	 * The base implementation returns null; currentLanguage overrides it to supply real names.
	 */
	public static class MainMenuTextsLocal {
		public String getContainerNameNormal(int containerId, BattleUnlocker.BattleTypes normaldungeon) {
			return null;
		}
	}
	
}
