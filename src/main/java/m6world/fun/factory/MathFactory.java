package m6world.fun.factory;

import java.util.Random;

/**
 * Questions answered with one key of the 0-9 keypad. Level 1 asks additions; each level above
 * adds the next operation: subtraction, multiplication, then exact division.
 */
public class MathFactory {
	static Random rand = new Random();

	// Returns {question text, answer}; the answer is a single digit.
	public static Object[] getQuestion(int level) {
		int answer = rand.nextInt(10);
		int a, b;
		String op;
		// Level 1 draws only addition; level 4 and up draw from all four.
		switch (rand.nextInt(Math.min(level, 4))) {
			case 1:
				b = rand.nextInt(10);
				a = answer + b;
				op = "-";
				break;
			case 2:
				a = 1 + rand.nextInt(9);
				// Keeps a times b at most 9: for a = 4, b is 0 to 2.
				b = rand.nextInt(9 / a + 1);
				answer = a * b;
				op = "×";
				break;
			case 3:
				b = 1 + rand.nextInt(9);
				// a is a multiple of b, so the division is exact; b starts at 1.
				a = answer * b;
				op = "÷";
				break;
			default:
				a = rand.nextInt(answer + 1);
				b = answer - a;
				op = "+";
		}
		return new Object[] { a + " " + op + " " + b + " = ?", answer };
	}
}
