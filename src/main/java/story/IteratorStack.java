/*
 * Two parallel stacks, the scenes and their indexes, which are always pushed and popped together.
 * showScene nests a scene at index 0, advance moves the top index, and getCurrentUnit unwinds the
 * scenes that are finished.
 */
package story;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * The story's position: a stack of scenes, each with the index of its current unit. A nested
 * scene ends into its parent.
 */
public class IteratorStack {

	Array<Array<StoryUnit>> scenes = new Array<Array<StoryUnit>>();
	IntArray indexes = new IntArray();

	public void showScene(Array<StoryUnit> units) {
		scenes.add(units);
		indexes.add(0);
	}

	/**
	 * Finished scenes are dropped first.
	 * @return the current unit, or null when the story has ended.
	 */
	public StoryUnit getCurrentUnit() {
		// For a parent at index 1 with a finished child on top, the child is popped and unit 1 of
		// the parent is returned, the index the parent had when the child was pushed.
		while (scenes.size > 0 && indexes.peek() >= scenes.peek().size) {
			scenes.pop();
			indexes.pop();
		}
		if (scenes.size == 0) {
			return null;
		}
		return scenes.peek().get(indexes.peek());
	}

	public void advance() {
		// On an empty stack, advance does nothing.
		if (indexes.size > 0) {
			indexes.incr(indexes.size - 1, 1);
		}
	}
}
