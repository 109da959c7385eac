/*
 * Keeps a reusable character buffer into which text and decimal digits are written at fixed
 * positions, so a display string can be updated in place. Writes overwrite existing characters
 * instead of shifting them, and the buffer grows with spaces whenever a write would pass its end.
 */
package reusable.experimental;

import com.badlogic.gdx.utils.StringBuilder;

public class StringNumber
{

	
	
	private StringBuilder text = new StringBuilder();
	public boolean changed;
	public StringBuilder getText() {
		return text;
	}
	/**
	 * Overwrites from index and returns the position just after the text; "blaaa" then
	 * insertText(1, " bluuuuu") gives "b bluuuuu" plus one trailing space.
	 */
	public int insertText(int index, CharSequence input)
	{
		newMaxSize(index + input.length()+1);
		text.replace(index, index + input.length(), input.toString());
		return index + input.length();
	}

	/**
	 * Writes digits right to left from the least significant; 1000 at start 5 fills positions 5–8
	 * and returns 4.
	 */
	public int insertNumber(int start, int numberOriginal)
	{
		int number = numberOriginal;
		int len = numdigits(number);
		newMaxSize(start + len + 1);
		int mod;
		for (int i = 0; i < len; i++)
		{
			mod = number % 10;
			number = number / 10;
			text.setCharAt(start + len - i - 1, Character.forDigit(mod, 10));
		}
		return len;
	}
	public int insertNumberEnd(int numberOriginal)
	{
		int number = numberOriginal;
		int len = numdigits(number);
		// Leaves one character after the digits: a buffer of length 10 and a 3-digit number puts
		// the digits at 6–8.
		int start = Math.max(text.length()-len-1, 0);
		newMaxSize(start + len + 1);
		int mod;
		for (int i = 0; i < len; i++)
		{
			mod = number % 10;
			number = number / 10;
			text.setCharAt(start + len - i - 1, Character.forDigit(mod, 10));
		}
		return len;
	}
private void newMaxSize(int newsize)
	{
		while (text.length()<newsize)
		{
			text.append(' ');
		}
	}
	public static void main(String[] args)
	{
		StringNumber stringNumber = new StringNumber();
		stringNumber.insertText(0, "blaaa");
		System.out.println(stringNumber.getText());
		stringNumber.insertText(1, " bluuuuu");
		stringNumber.insertNumber(5, 1000);
		System.out.println(stringNumber.getText());
	}
	public static int numdigits(int num)
	{
		int len = 1;
		while (num >= 10)
		{
			num = num / 10;
			len++;
		}
		return len;
	}
	public void insertChar(int index, char character)
	{
		// Pads with spaces so setCharAt never targets a position past the end.
		if (index>=text.length()){
			newMaxSize(index+1);
		}
		text.setCharAt(index, character);
	}
	public void allEmpty()
	{
		for (int i = 0; i < text.length(); i++)
		{
			text.setCharAt(i, ' ');
		}
	}
	public void clearAfter(int position)
	{
		for (int i = position; i < text.length(); i++)
		{
			text.setCharAt(i, ' ');
		}
	}
	public void append(char character)
	{
		text.append(character);
		
	}
	public void eraseText()
	{
		// Truncates to zero length, unlike allEmpty and clearAfter, which blank characters but
		// keep the length.
		text.setLength(0);
	}
}
