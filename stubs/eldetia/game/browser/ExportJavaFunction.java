/*
 * Stand-in for the game engine's bridge into the game's JavaScript (the engine can't be had):
 * each answer is printed as "Class.method <- value" and kept, in order, in answers.
 */
package eldetia.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ExportJavaFunction {
	public static final List<String> answers = new ArrayList<>();

	public static void CallBackToJS(Object caller, String method, Object value) {
		String answer = caller.getClass().getSimpleName() + "." + method + " <- " + value;
		answers.add(answer);
		System.out.println(answer);
	}
}
