/*
 * Plays a small story through StoryControl inside the game harness, with text display and actor
 * creation replaced by recorders. It checks that taps walk through the text in order, including a
 * scene nested in its parent, and that touch requests wait for their interval. A second test
 * drives IteratorStack directly: a nested scene runs to its end, then its parent resumes.
 */
package story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.GameHarness;

import org.junit.Test;

/** The story player: units shown in order, a nested scene between its parent's units, then the end. */
public class StoryPlayerTest {

	/**
	 * Speaker ids given to the helper's text and action units.
	 */
	enum Who { HERO, RIVAL }

	@Test
	public void aStoryWithANestedScenePlaysToItsEndByTaps() throws Exception {
		GameHarness h = new GameHarness(GameHarness.savedFighter());
		final Array<String> shown = new Array<String>();
		final Array<Integer> actorsMade = new Array<Integer>();

		StoryControl story = new StoryControl();
		story.getStoryControlImplementation().setTextImplementation(new StoryControlImplementations.TextImplementation() {
			@Override
			public void showText(StoryUnit su) {
				shown.add(su.getStringValue(0));
				storyControlText.textReady(0.2f);
			}

			@Override
			public void touchedWhenExpecting() {
				storyControlText.finishText();
			}
		});
		story.getStoryControlImplementation().setActorCreator(new StoryControlImplementations.ActorCreator() {
			@Override
			public Actor createActor(int actorId) {
				actorsMade.add(actorId);
				return new Actor();
			}
		});
		story.init(320, 480);

		StoryHelper helper = new StoryHelper();
		// createSceneStart begins a new scene that the following helper calls fill, so flashback
		// gets b1 and b2 before root is started.
		StoryUnit flashback = helper.createSceneStart();
		helper.addText("b1", Who.RIVAL);
		helper.addText("b2", Who.RIVAL);
		StoryUnit root = helper.createSceneStart();
		helper.charaAction(Who.HERO, StoryHelper.ActionMacros.INTROLEFT);
		helper.addText("a", Who.HERO);
		// The flashback becomes a single unit of root between a and c, which gives the order a,
		// b1, b2, c.
		root.addStoryUnit(flashback);
		helper.addText("c", Who.HERO);

		story.enter();
		story.showUnit(root);
		h.frames(1.5f);
		// Only one actor is expected, because the intro action is the only one in this story.
		assertEquals(1, actorsMade.size);
		String[] expected = { "a", "b1", "b2", "c" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(i + 1, shown.size);
			assertEquals(expected[i], shown.peek());
			h.tap(160, 240);
			h.frames(0.5f);
		}
		// A tap after c ends the story, so no fifth text appears.
		h.tap(160, 240);
		h.frames(1);
		assertEquals(4, shown.size);

		// each later request takes a touch only after its own interval
		final int[] touches = { 0 };
		Runnable touched = () -> touches[0]++;
		for (int request = 1; request <= 2; request++) {
			// A tap before the interval has passed is not counted; once frames(1) passes it, the
			// next tap is counted, and the second request waits its own interval.
			story.touchRequest(1f, touched);
			h.tap(160, 240);
			assertEquals(request - 1, touches[0]);
			h.frames(1);
			h.tap(160, 240);
			assertEquals(request, touches[0]);
		}
	}

	@Test
	public void aNestedSceneResumesItsParentWhenItEnds() {
		StoryUnit a = new StoryUnit(StoryUnit.UnitTypes.TEXT, "a");
		StoryUnit b = new StoryUnit(StoryUnit.UnitTypes.TEXT, "b");
		StoryUnit c = new StoryUnit(StoryUnit.UnitTypes.TEXT, "c");
		Array<StoryUnit> parent = Array.with(a, c);
		IteratorStack stack = new IteratorStack();
		stack.showScene(parent);
		assertSame(a, stack.getCurrentUnit());
		// Advancing before showScene means the parent later resumes at c, not at a.
		stack.advance();
		stack.showScene(Array.with(b));
		assertSame(b, stack.getCurrentUnit());
		stack.advance();
		assertSame(c, stack.getCurrentUnit());
		stack.advance();
		assertNull(stack.getCurrentUnit());
		// Past the end, advance leaves the current unit null instead of failing.
		stack.advance();
		assertNull(stack.getCurrentUnit());
	}
}
