/*
 * Runs a full-screen chat canvas: a phone keypad types text by multi-tap into a buffer, and each
 * sent message gets a reply line picked at random from /Chat.txt. Key presses either feed
 * writeKeyPressed, which inserts or cycles the character before the caret, or are mapped through
 * KeyCodeAdapter to actions for deleting, moving the caret, scrolling, sending or leaving. A
 * background thread ticks every 50 ms to blink the caret, commit a pending multi-tap character
 * after 200 ms and repaint, while a Timer advances the character sprite's frame every 800 ms. Sent
 * messages and replies are kept as '|'-separated histories in con and thay; process() cuts out the
 * pair of turns selected by pos and count() turns their line breaks into drawing offsets for
 * paint.
 */
package Code;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;


/**
 * Chat
 * ================
 *
 *Class hien thi giao dien nguoi dung, nhap du lieu, hien thi ket qua chat
 */

public class Chat extends Canvas implements Runnable{

	/**
	 * Each key's letters in tap order, ending with the digit itself; repeated taps of one key walk
	 * this array and wrap, so key 7 tapped six times gives p, q, r, s, 7, p.
	 */
	static final char[] KEY_NUM1_CHARS = { '.', '?', '!', '1' }; //1
	static final char[] KEY_NUM2_CHARS = { 'a', 'b', 'c', '2' }; //2
	/**
	 * Upper-case arrays used by getChars while upcase is set; each has the same length as its
	 * lower-case twin, so a step index stays valid if case toggles mid-cycle.
	 */
	static final char[] KEY_NUM2_UPCHARS = { 'A', 'B', 'C', '2' };
	static final char[] KEY_NUM3_CHARS = { 'd', 'e', 'f', '3' }; //3
	static final char[] KEY_NUM3_UPCHARS = { 'D', 'E', 'F', '3' };
	static final char[] KEY_NUM4_CHARS = { 'g', 'h', 'i', '4' }; //4
	static final char[] KEY_NUM4_UPCHARS = { 'G', 'H', 'I', '4' };
	static final char[] KEY_NUM5_CHARS = { 'j', 'k', 'l', '5' }; //5
	static final char[] KEY_NUM5_UPCHARS = { 'J', 'K', 'L', '5' };
	static final char[] KEY_NUM6_CHARS = { 'm', 'n', 'o', '6' }; //6
	static final char[] KEY_NUM6_UPCHARS = { 'M', 'N', 'O', '6' };
	static final char[] KEY_NUM7_CHARS = { 'p', 'q', 'r', 's', '7' }; //7
	static final char[] KEY_NUM7_UPCHARS = { 'P', 'Q', 'R', 'S', '7' };
	static final char[] KEY_NUM8_CHARS = { 't', 'u', 'v', '8' }; //8
	static final char[] KEY_NUM8_UPCHARS = { 'T', 'U', 'V', '8' };
	static final char[] KEY_NUM9_CHARS = { 'w', 'x', 'y', 'z', '9' }; //9
	static final char[] KEY_NUM9_UPCHARS = { 'W', 'X', 'Y', 'Z', '9' };
	static final char[] KEY_NUM0_CHARS = { ' ', '0' }; //0
	
	Sprite background;
	Sprite character;
	Sprite xemtiep, xemcaikhac;
	ThayPhan midlet;
	Timer timer;
	TimerTask timertask;
	int clearKeyCode = Integer.MIN_VALUE;
	/**
	 * Zero-based line of /Chat.txt that readDB returns, set from getIndex before each send.
	 */
	int Index;
	/**
	 * Row offsets set by count(): where the reply, the second message and its reply start, in
	 * 16-pixel rows below y = 100.
	 */
	int numbOfLine, numbOfLine1, numbOfLine2;
	/**
	 * Number of messages sent so far; pos selects which stored turn paint shows first.
	 */
	int turn = 0;
	int pos = 0;
	int h;
	Random rand = new Random();
	StringBuffer currentText = new StringBuffer(); 
	String currentString = "";
	/**
	 * Histories of sent messages and replies, each entry preceded by '|' as append builds them,
	 * for example "|a|b".
	 */
	String con = "", thay = "";
	/**
	 * The two pairs of turns cut out by process() for display; the 1-suffixed pair is the later
	 * turn.
	 */
	String conString, conString1, thayString, thayString1;
	String name;
	/**
	 * Byte forms of the shown strings for Designer.drawString, rebuilt whenever the strings
	 * change.
	 */
	byte[] conByte = Designer.toByteIndex("");
	byte[] conByte1 = Designer.toByteIndex("");
	byte[] thayByte = Designer.toByteIndex("");
	byte[] thayByte1 = Designer.toByteIndex("");
	byte[] chemgio = Designer.toByteIndex("Chém gió với thầy nào");
	byte[] xoa = Designer.toByteIndex("Xóa");
	
	/**
	 * Key and tap count of the multi-tap cycle in progress.
	 */
	int lastPressedKey = Integer.MIN_VALUE;
	int currentKeyStep = 0;
	
	Font inputFont = null;
	int inputWidth = 0;
	int inputHeight = 0;
	int inputTranslationX = 0;
	
	long lastKeyTimestamp = 0;
	/**
	 * Milliseconds after a tap within which the same key still cycles the last character instead
	 * of adding a new one.
	 */
	long maxKeyDelay = 200l;
	
	/**
	 * caretIndex is a character position in currentText; caretLeft is its pixel offset from the
	 * start of the text.
	 */
	int caretIndex = 0;
	int caretLeft = 0;
	boolean caretBlinkOn = true;
	long caretBlinkDelay = 200l; 
	long lastCaretBlink = 0l;
	
	/**
	 * True when the next tap starts a new character, false while a multi-tap character can still
	 * change; paint shows the caret only while true.
	 */
	boolean goToNextChar = true;
	boolean startChat = false;
	boolean upcase;
	
	public Chat(ThayPhan mid) throws IOException{
		new Thread(this).start();
		setFullScreenMode(true);
		midlet = mid;
		inputFont = Font.getDefaultFont();
		h = this.getHeight();
		inputWidth = getWidth();
		inputHeight = inputFont.getHeight();
		background = midlet.gd.getNenchat();
		character = midlet.gd.getChar2();
		character.setPosition(0, this.getHeight()/2 - 30);
		xemcaikhac = midlet.gd.getOther1();
		xemcaikhac.setVisible(true);
		xemcaikhac.setPosition(10, this.getHeight() - 35);
		timer = new Timer();
		timertask = new TimerTask() {
			public void run() {
				character.nextFrame();
			}
		};
		// Advances the character sprite one frame every 800 ms on the Timer's own thread.
		timer.schedule(timertask, 0, 800);
	}
	
	/**
	 * Picks the tap-order array for a digit key in the case set by upcase. The pound key toggles
	 * upcase instead and, like every other non-digit key, returns null, which writeKeyPressed
	 * treats as no input.
	 */
	public char[] getChars(int key) {
		char[] chars = null;
		switch(key) {
		case Canvas.KEY_NUM0:
			chars = Chat.KEY_NUM0_CHARS;
			break;
		case Canvas.KEY_NUM1:
			chars = Chat.KEY_NUM1_CHARS;
			break;
		case Canvas.KEY_NUM2:
			chars = !upcase ? Chat.KEY_NUM2_CHARS : Chat.KEY_NUM2_UPCHARS;
			break;
		case Canvas.KEY_NUM3:
			chars = !upcase ? Chat.KEY_NUM3_CHARS : Chat.KEY_NUM3_UPCHARS;
			break;
		case Canvas.KEY_NUM4:
			chars = !upcase ? Chat.KEY_NUM4_CHARS : Chat.KEY_NUM4_UPCHARS;
			break;
		case Canvas.KEY_NUM5:
			chars = !upcase ? Chat.KEY_NUM5_CHARS : Chat.KEY_NUM5_UPCHARS;
			break;
		case Canvas.KEY_NUM6:
			chars = !upcase ? Chat.KEY_NUM6_CHARS : Chat.KEY_NUM6_UPCHARS;
			break;
		case Canvas.KEY_NUM7:
			chars = !upcase ? Chat.KEY_NUM7_CHARS : Chat.KEY_NUM7_UPCHARS;
			break;
		case Canvas.KEY_NUM8:
			chars = !upcase ? Chat.KEY_NUM8_CHARS : Chat.KEY_NUM8_UPCHARS;
			break;
		case Canvas.KEY_NUM9:
			chars = !upcase ? Chat.KEY_NUM9_CHARS : Chat.KEY_NUM9_UPCHARS;
			break;
		case Canvas.KEY_POUND:
			upcase = !upcase;
			break;
		}
		return(chars);
	}
	
	boolean isClearKey(int key) {
		// Key code -8 is handled as clear, apart from the game-action switch.
		return(key == -8);
	}
	
	/**
	 * Backspace: deletes the character before the caret and does nothing when the caret is at the
	 * start.
	 */
	void clearChar(){
		if(currentText.length() > 0 && caretIndex > 0) {
			caretIndex--;
			currentText.deleteCharAt(caretIndex);
			currentString = currentText.toString();
		}
	}

	/**
	 * Empties the input from the end and puts the caret at its start; inputTranslationX is left as
	 * it was.
	 */
	void delete() {
		caretIndex = currentText.length();
		while(currentText.length() > 0 && caretIndex > 0) {
			caretIndex--;
			currentText.deleteCharAt(caretIndex);
			currentString = currentText.toString();
		}
		caretLeft = 0;
	}
	
	/**
	 * Measures the text before the caret with inputFont and shifts inputTranslationX so the caret
	 * lies between 0 and inputWidth - 50. With inputWidth 240 and no shift, a caret 210 pixels in
	 * passes 190, so the shift becomes -20 and the caret shows at 190.
	 */
	void updateCaretPosition() {
		caretLeft = inputFont.substringWidth(currentString, 0, caretIndex);
		if(caretLeft + inputTranslationX < 0) {
			inputTranslationX = -caretLeft;
		} else if(caretLeft + inputTranslationX > (inputWidth - 50)) {
			inputTranslationX = (inputWidth - 50) - caretLeft;
		}
	}
	/**
	 * Digit keys go to multi-tap entry; every key is also mapped to a game action, and the codes
	 * below select delete, leave, case toggle, scroll back, scroll forward, caret left, caret
	 * right and send.
	 */
	public void keyPressed(int key) {
		int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(key);
		if (isClearKey(key)) {
			clearChar();
			updateCaretPosition();
			goToNextChar = true;
		} else if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9) {
			writeKeyPressed(key);
		}
		switch (gameAction) {
		case -202:
			clearChar();
			updateCaretPosition();
			goToNextChar = true;
			break;
		case -201:
			// Leaving ends the chat, restarts sound and shows midlet.main.
			startChat = false;
			midlet.soundInit();
			midlet.display.setCurrent(midlet.main);
			break;
		case 211:
			upcase = !upcase;
			break;
		case 221:
			// Scroll back one turn; this never lowers pos below 1.
			if(pos > 1)
				pos--;
			process();
			count();
			// process() replaced the four strings with the selected turns, so their byte forms are
			// rebuilt for paint.
			conByte = Designer.toByteIndex(this.conString);
			conByte1 = Designer.toByteIndex(this.conString1);
			thayByte = Designer.toByteIndex(this.thayString);
			thayByte1 = Designer.toByteIndex(this.thayString1);
			break;
		case 222:
			// Scroll forward one turn; pos stays below turn - 1 so a later turn exists to pair
			// with it.
			if(pos < turn - 1)
				pos++;
			process();
			count();
			conByte = Designer.toByteIndex(this.conString);
			conByte1 = Designer.toByteIndex(this.conString1);
			thayByte = Designer.toByteIndex(this.thayString);
			thayByte1 = Designer.toByteIndex(this.thayString1);
			break;
		case 223:
			if(caretIndex > 0) {
				caretIndex--;
				updateCaretPosition();
				goToNextChar = true;
			}
			break;
		case 224:
			if(caretIndex < currentText.length()) {
				// Mid-cycle the caret already follows the new character, so this press only
				// commits it.
				if(goToNextChar) {
					caretIndex++;
				}
				updateCaretPosition();
				goToNextChar = true;
			}
			break;
		case 225:
			// Send: draw a reply line number, wrap and store both texts, then show the newest
			// turns and clear the input. An empty input stores nothing but still refreshes the
			// view.
			Index = getIndex();
		
			if(currentString.length() > 0) {
				conString = process(currentString, true);
				try{
					// If reading fails, thayString keeps its earlier value and that value is
					// stored as the reply.
					thayString = process(readDB(), false);
				}catch (IOException io){
					
				}
				thayByte = Designer.toByteIndex(thayString);
				conByte = Designer.toByteIndex(conString);
				thay = append(thayString, thay);
				con = append(conString, con);
				turn++;
			}
			// After the first send pos is 0, which process() treats the same as 1.
			pos = turn - 1;
			process();
			count();
			conByte = Designer.toByteIndex(this.conString);
			conByte1 = Designer.toByteIndex(this.conString1);
			thayByte = Designer.toByteIndex(this.thayString);
			thayByte1 = Designer.toByteIndex(this.thayString1);
			delete();
			break;
		}
	}
	
	/**
	 * The same key again before the timeout advances the step and replaces the character before
	 * the caret; any other key, or the same key after the timeout, inserts the key's first
	 * character at the caret. Both paths restart the timeout and clear goToNextChar.
	 */
	public synchronized void writeKeyPressed(int key) {
		if(goToNextChar == false && key == lastPressedKey) {
			this.currentKeyStep++;
		} else {
			this.goToNextChar = true;
			this.lastPressedKey = key;
			this.currentKeyStep = 0;
		}
		char[] chars = getChars(key);
		if(chars != null) {
			// Wraps the step back to the start of the array.
			if ( this.currentKeyStep >= chars.length ) {
				this.currentKeyStep = this.currentKeyStep - chars.length;
			}
			if(goToNextChar) {
				currentText.insert(caretIndex, chars[currentKeyStep]);
				caretIndex++;
			} else if(caretIndex > 0) {
				currentText.setCharAt(caretIndex - 1, chars[currentKeyStep]);
			}
			currentString = currentText.toString();
			updateCaretPosition();
			lastKeyTimestamp = System.currentTimeMillis();
			goToNextChar = false;
		}
	}
	
	/**
	 * Called every 50 ms by run: flips the caret blink every 200 ms and, once 200 ms have passed
	 * since the last tap, commits the pending character so the next tap starts a new one.
	 */
	public synchronized void checkTimestamps() {
		long currentTime = System.currentTimeMillis();
		if(lastCaretBlink + caretBlinkDelay < currentTime) {
			caretBlinkOn = !caretBlinkOn;
			lastCaretBlink = currentTime;
		}
		if(!goToNextChar && lastKeyTimestamp + maxKeyDelay < currentTime) {
			goToNextChar = true;
		}
	}
	
	public void run() {
		while (true) {
			this.checkTimestamps();
			repaint();
			try {
				// wait must hold this object's monitor, so the 50 ms pause is taken inside a
				// synchronized block.
				synchronized(this) {
					wait(50);
				}
			} catch ( Exception e ) {}
		}
	}
	public void paint(Graphics g) {
	
		// The caret is hidden while a multi-tap character is still open.
		boolean caretVisible = goToNextChar;
		
		g.setFont(inputFont);
		
		g.setColor(0xffffff);
		g.fillRect(0,  0, getWidth(), getHeight());
		g.setColor(0xff0000);
		// The input line is drawn shifted by the scroll offset, 22 pixels in, and the shift is
		// undone before the sprites are drawn.
		g.translate(inputTranslationX, 0);
		if(currentString != null) {
			g.drawString(currentString, 22, 46, Graphics.TOP | Graphics.LEFT);
		}
		if(caretBlinkOn && caretVisible) {
			g.drawLine(caretLeft + 22, 46, caretLeft + 22, 46 + inputHeight);
		}
		g.translate(-inputTranslationX, 0);
		// Painted after the input line, so the background sprite lies over it.
		background.paint(g);
		character.paint(g);
		g.setColor(0xffffff);
		
		xemcaikhac.paint(g);
		
		// Draws only when the shown message is longer than its name prefix of name.length() + 3
		// characters. Each text starts at y = 100 plus 16 pixels per row from count(), so a
		// two-line message puts its reply at 132.
		if(conString != null)
			if(conString.length() > name.length() + 3){ //xu ly cho lan dau` lay` tin' 
				Designer.drawString(g, conByte, 0, conByte.length, 3, 80, 100);
				Designer.drawString(g, thayByte, 0, thayByte.length, 2, 80, 100 + numbOfLine*16 );
				Designer.drawString(g, conByte1, 0, conByte1.length, 3, 80, 100 + numbOfLine1*16 );
				Designer.drawString(g, thayByte1, 0, thayByte1.length, 2, 80, 100 + numbOfLine2*16 );
			}
		Designer.drawString(g, xoa, 0, xoa.length, 1, inputWidth - Designer.getStringWidth(xoa) - 10, h - 20);
		Designer.drawString(g, chemgio, 0, chemgio.length, 4, (240 - Designer.getStringWidth(chemgio)) / 2, 10);
		Designer.drawString(g, midlet.luot, 0, midlet.luot.length, 1, inputWidth/2 - Designer.getStringWidth(midlet.luot)/2, h - 30);

	}
	
//xu ly cac phep` toan'
	
	private String process(String s, boolean who){
		// Labels the text with the user's name or the teacher label, then breaks it into lines for
		// display.
		StringBuffer bs = new StringBuffer();
		bs.append(s);
		if(who)
			bs.insert(0, name + " - ");
		else
			bs.insert(0, "Thầy - ");
		String temp = bs.toString();

		// wrap lines at the last space before each 150-pixel boundary
		int j = 0, k = 0, b = 0;
		for(int i = 0; i < temp.length(); i++){
			if(temp.charAt(i) == ' ')
				j = i;
			// Each earlier break has shifted bs one place right of temp, so the index in temp is
			// offset by k. Breaks fall at the last space seen, at most 25 characters from the line's
			// start b at an assumed 6 pixels each: at i = b + 24, 25 * 6 reaches 150. A line with no
			// space of its own runs on to its first space.
			if((i + 1 - b) * 6 >= 150 && j + 1 > b){
				bs.insert(j + k + 1, "\n");
				k++;
				b = j + 1;
			}
		}
		return bs.toString();
	}
	
	/**
	 * Concatenates, with no separator, the lines of /NguHanh.txt whose characters 1-2 and 4-5 read
	 * as 6 and 26 in either order. A line shorter than 6 characters, or with non-digits there,
	 * throws out of the loop after finally closes the reader.
	 */
	public String readNguHanh() throws UnsupportedEncodingException, IOException {
		InputStreamReader is = new InputStreamReader(this.getClass().getResourceAsStream("/NguHanh.txt"), "UTF-8");
		StringBuffer sb = new StringBuffer();
		String line;
		try {
			while((line = readLine(is)) != null){

				if(6 == Integer.parseInt(line.substring(1, 3)) &&
					26 == Integer.parseInt(line.substring(4, 6))){
					sb.append(line);
				}
				else if(26 == Integer.parseInt(line.substring(1, 3)) &&
						6 == Integer.parseInt(line.substring(4, 6))){
					sb.append(line);
				}
			}
		} finally {
			is.close();
		}
		return sb.toString();
	}

	/**
	 * Returns line Index of /Chat.txt counting from 0, or an empty string if the file has fewer
	 * lines.
	 */
	private String readDB() throws IOException{
		int i = -1;
		InputStreamReader is = new InputStreamReader(this.getClass().getResourceAsStream("/Chat.txt"), "UTF-8");
		StringBuffer sb = new StringBuffer();
		String line; //in doc moi dong
		try {
			while((line = readLine(is)) != null){
				i++;
				if(i == Index){
					sb.append(line);
					break;
				}
			}
		} finally {
			is.close();
		}
		return sb.toString();
	}
	
	/**
	 * Reads one line, dropping '\r' so CRLF files work; returns null only when the stream is
	 * already at its end, so an empty line gives an empty string and a last line without '\n' is
	 * still returned.
	 */
	private String readLine(InputStreamReader reader) throws IOException{
		int c = reader.read();
		if(c == -1)
			return null;
		StringBuffer result = new StringBuffer();
		while(c != -1 && c != '\n'){
			if(c != '\r'){
				result.append((char)c);
			}
			c = reader.read();
		}
		return result.toString();
	}
	
	/**
	 * Adds source to the history after a '|', so starting from an empty string the history reads
	 * "|a", then "|a|b".
	 */
	private String append(String source, String dest){
		StringBuffer temp = new StringBuffer("");
		temp.append(dest);
		temp.append("|");
		temp.append(source);
		return temp.toString();
	}
	
	/**
	 * Cuts from con and thay the segment after the pos-th '|' (the first when pos is 0 or 1) and,
	 * once two turns exist, the next one, giving the pair paint shows. With con "|a|b|c" and pos
	 * 2, conString is "b" and conString1 is "c".
	 */
	private void process(){	
		
		StringBuffer conBuff = new StringBuffer();
		StringBuffer conBuff1 = new StringBuffer();
		StringBuffer thayBuff = new StringBuffer();
		StringBuffer thayBuff1 = new StringBuffer();
		int i = 0, k = 0;
		if(con != null && con.length() > 0)
		do{
			if(con.charAt(i) == '|')
				k++;
			i++;
		}while(k < pos);
		int j;
		for(j = i; con != null && j < con.length() && con.charAt(j) != '|'; j++)
			conBuff.append(con.charAt(j));
		if(con != null)
			if(turn >= 2){
				while(k != pos + 1){
					if(con.charAt(i) == '|')
						k++;
					i++;
				}
				for(j = i; con != null && j < con.length() && con.charAt(j) != '|'; j++)
					conBuff1.append(con.charAt(j));
			}
		
		
		i = 0;
		k = 0;
		
		if(thay != null && thay.length() > 0)
			do{
				if(thay.charAt(i) == '|')
					k++;
				i++;
			}while(k < pos);
		for(j = i; thay != null && j < thay.length() && thay.charAt(j) != '|'; j++)
			thayBuff.append(thay.charAt(j));
		if(thay != null)
			if(turn >= 2){
				while(k != pos + 1){
					if(thay.charAt(i) == '|')
						k++;
					i++;
				}
				for(j = i; thay != null && j < thay.length() && thay.charAt(j) != '|'; j++)
					thayBuff1.append(thay.charAt(j));
			}
		
		conString = conBuff.toString();
		conString1 = conBuff1.toString();
		thayString = thayBuff.toString();
		thayString1 = thayBuff1.toString();
	}
	
	private int getIndex(){
		// Picks a reply line number from the random int by taking its remainder mod 74.
		return Math.abs(rand.nextInt()) % 74;
	}
	
	/**
	 * Turns line breaks into row offsets: numbOfLine is one more than the message's breaks, and
	 * each later start adds one row for the previous text plus its breaks. A two-line message and
	 * a one-line reply give 2, 3, and 4 plus the second message's breaks.
	 */
	private void count(){
		numbOfLine = 1;
		for(int i = 0; i < conString.length(); i++){
			if(conString.charAt(i) == '\n')
				numbOfLine++;
		}
		numbOfLine1 = numbOfLine + 1;
		
		for(int i = 0; i < thayString.length(); i++){
			if(thayString.charAt(i) == '\n'){
				numbOfLine1++;
			}
		}
		numbOfLine2 = numbOfLine1 + 1;
		if(conString1 != null)
		for(int i = 0; i < conString1.length(); i++){
			if(conString1.charAt(i) == '\n'){
				numbOfLine2++;
			}
		}
	}
	
	public void getInfo(){
		// Takes the user's name from midlet.nhap[0]; it must be set before a message is sent or
		// painted, since both use it.
		name = midlet.nhap[0].getName();
	}
}
