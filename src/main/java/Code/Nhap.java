/*
 * Full-screen data-entry canvas that collects a name, a gender choice and a day, month and year,
 * using multi-tap keypad input. A background thread calls checkTimestamps and repaint about every
 * 50 ms; checkTimestamps confirms a pending multi-tap character after 500 ms and toggles the
 * caret. keyPressed sends digit keys to writeKeyPressed and sends adapted game actions to focus
 * movement, caret movement, deletion and confirmation. The focus index pos decides which field an
 * edit touches, and each field is kept both as a StringBuffer and as a String copy. On
 * confirmation, ID decides which screen of the midlet is shown next.
 */
package Code;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Nhap extends Canvas implements Runnable
{
	// get input chars for every 10 keys
	final static char[] KEY_NUM1_CHARS = new char[] { '.', '?', '!', '1' };
	final static char[] KEY_NUM2_CHARS = new char[] { 'a', 'b', 'c', '2' };
	final static char[] KEY_NUM2_UPCHARS = new char[] {'A','B','C','2'};
	final static char[] KEY_NUM3_CHARS = new char[] { 'd', 'e', 'f', '3' };
	final static char[] KEY_NUM3_UPCHARS = new char[] {'D','E','F','3'};
	final static char[] KEY_NUM4_CHARS = new char[] { 'g', 'h', 'i', '4' };
	final static char[] KEY_NUM4_UPCHARS = new char[] {'G','H','I','4'};
	final static char[] KEY_NUM5_CHARS = new char[] { 'j', 'k', 'l', '5' };
	final static char[] KEY_NUM5_UPCHARS = new char[] {'J','K','L','5'};
	final static char[] KEY_NUM6_CHARS = new char[] { 'm', 'n', 'o', '6' };
	final static char[] KEY_NUM6_UPCHARS = new char[] {'M','N','O','6'};
	final static char[] KEY_NUM7_CHARS = new char[] { 'p', 'q', 'r', 's', '7' };
	final static char[] KEY_NUM7_UPCHARS = new char[] {'P','Q','R','S','7'};
	final static char[] KEY_NUM8_CHARS = new char[] { 't', 'u', 'v', '8' };
	final static char[] KEY_NUM8_UPCHARS = new char[] {'T','U','V','8'};
	final static char[] KEY_NUM9_CHARS = new char[] { 'w', 'x', 'y', 'z', '9' };
	final static char[] KEY_NUM9_UPCHARS = new char[] {'W','X','Y','Z','9'};
	/**
	 * Every key array ends with its digit; the day, month and year fields insert only that last
	 * element, so they only ever receive digits.
	 */
	final static char[] KEY_NUM0_CHARS = new char[] { ' ', '0' };
        GameDesign gd;
        Sprite background;
        Sprite character;
        Sprite exit;
	int clearKeyCode = Integer.MIN_VALUE;
	ThayPhan midlet;
	Timer timer;
	TimerTask timertask;
	/**
	 * ID picks the follow-up screen on confirm (0 to 4). pos is the focused element, 0 to 6: 0
	 * exit box, 1 name, 2 and 3 the two gender options, 4 day, 5 month, 6 year.
	 */
	int ID,pos=1,x,y;
	/**
	 * Edits go to the StringBuffers; paint, check and the getters read the String copies, which
	 * are refreshed after each edit.
	 */
	StringBuffer nameText=new StringBuffer();
        StringBuffer dayText=new StringBuffer();
        StringBuffer monthText=new StringBuffer();
        StringBuffer yearText=new StringBuffer();
        String nameString="";
        String dayString="";
        String monthString="";
        String yearString="";
        /**
         * Byte-index forms of the labels for Designer drawing. in1 to in4 hold the current field
         * texts and are rebuilt in updateCaretPosition and paint.
         */
        byte[] name,gend,nam,nu,birth,day,month,year,ok,clear,in1,in2,in3,in4,waiting;
        // Current pressed key: Integer.MIN_VALUE means there was no current pressed key yet
	int lastPressedKey = Integer.MIN_VALUE;
	// That's the step number of the currently selected char (of this key)
	int currentKeyStep = 0;
	Font inputFont = null;
	// Input screen width and height
	int inputWidth = 0;
	/**
	 * Font height, used as the length of the vertical caret line.
	 */
	int inputHeight = 0;
	// Translation of the input screen
	int inputTranslationX = 0;
	// time of the last key press
	long lastKeyTimestamp = 0;
	// we got a delay of a fixed number of msecs after having entered a char. This is just a constant.
	long maxKeyDelay = 500;
	// The index BEFORE the caret
	int nameCaretIndex = 0, dayCaretIndex = 0, monthCaretIndex = 0, yearCaretIndex = 0;
	// Pixel offset of the caret in each field
	int nameCaretLeft = 0, dayCaretLeft = 0, monthCaretLeft = 0, yearCaretLeft = 0;
	// Current status of the caret. Infinite toggling.
	boolean caretBlinkOn = true;
	// Delay in which the caret changes from on to off or vice versa
	long caretBlinkDelay = 500;
	// When did we show the caret the last time?
	long lastCaretBlink = 0;
	//if this is true no next char was pressed
	boolean goToNextChar = true;
	/**
	 * Flipped by '#' in getChars or by action 211; when true, keys 2 to 9 map to the upper-case
	 * arrays.
	 */
	boolean upcase;
        /**
         * gender true marks the first option. wait true makes paint end with the waiting overlay.
         */
        public boolean gender=true,wait=false;
	/**
	 * Constructor
	 */
	public Nhap(ThayPhan mid,String header,int id) throws IOException
	{
                // Starts the run loop that drives the caret timing and the repainting.
                new Thread(this).start();
                this.setFullScreenMode(true);
                this.ID=id;
                this.midlet=mid;
		// Get default font
		inputFont = Font.getDefaultFont();
		// Get width and height
		inputWidth = getWidth();
		inputHeight = inputFont.getHeight();
                //Load Image
                background=midlet.gd.getInput();
                exit=midlet.gd.getExit();
                // Keeps the exit sprite 25 px in from the right edge and 12 px from the top.
                exit.setPosition(inputWidth-exit.getWidth()-25,12);
                character=midlet.gd.getChar2();
                // The character sprite sits at the left edge, halfway down the screen.
                character.setPosition(0,this.getHeight()/2);
                timer=new Timer();
                timertask=new TimerTask()
                {
                 public void run()
                 {
                    character.nextFrame();
                 }
                };
                // Advances the character animation by one frame every 800 ms, starting at once.
                timer.schedule(timertask,0,800);
                //Load String
                this.name=Designer.toByteIndex(header);
                this.gend=Designer.toByteIndex("Nam hay Nữ?");
                this.nam=Designer.toByteIndex("Zai anh hùng");
                this.nu=Designer.toByteIndex("Gái thuyền quyên");
                this.birth=Designer.toByteIndex("Sinh ngày, tháng, năm nào?");
                this.day=Designer.toByteIndex("Ngày");
                this.month=Designer.toByteIndex("Tháng");
                this.year=Designer.toByteIndex("Năm");
                this.ok=Designer.toByteIndex("Xong rồi ạ");
                this.clear=Designer.toByteIndex("Xóa");
                this.waiting=Designer.toByteIndex("Đợi thầy nghĩ tí...");
                // Right-aligns the ok label with a 10 px margin. y, 20 px above the bottom, is
                // shared by the ok and clear labels.
                x=this.getWidth()-Designer.getStringWidth(ok)-10;
                y=this.getHeight()-20;
	}

	/**
	 * Get the chars for an ascii key code from '0' to '9' or null if it's not an ascii key (just in case ...)
	 */
	public char[] getChars(int keyCode)
	{
		// Dispatches on the raw character code, so only '0' to '9' and '#' produce an effect;
		// every other code returns null.
		switch (keyCode)
		{
                        // '#' only flips the case and returns null, so writeKeyPressed inserts
                        // nothing for it.
                        case '#':
                                upcase=!upcase;
                                return null;
			case '0': return KEY_NUM0_CHARS;
			case '1': return KEY_NUM1_CHARS;
			case '2': if(!upcase) return KEY_NUM2_CHARS ; else return KEY_NUM2_UPCHARS;
			case '3': if(!upcase) return KEY_NUM3_CHARS ; else return KEY_NUM3_UPCHARS;
			case '4': if(!upcase) return KEY_NUM4_CHARS ; else return KEY_NUM4_UPCHARS;
			case '5': if(!upcase) return KEY_NUM5_CHARS ; else return KEY_NUM5_UPCHARS;
			case '6': if(!upcase) return KEY_NUM6_CHARS ; else return KEY_NUM6_UPCHARS;
			case '7': if(!upcase) return KEY_NUM7_CHARS ; else return KEY_NUM7_UPCHARS;
			case '8': if(!upcase) return KEY_NUM8_CHARS ; else return KEY_NUM8_UPCHARS;
			case '9': if(!upcase) return KEY_NUM9_CHARS ; else return KEY_NUM9_UPCHARS;

		}
		return null;
        }
        boolean isClearKey(int keyCode)
	{
		// Key code -8 counts as the clear key.
		return keyCode == -8;
	}

	/**
	 * Deletes the character left of the caret, only in the focused text field (pos 1, 4, 5 or 6).
	 * An empty field or a caret at 0 leaves the text unchanged. The caret pixel offset is not
	 * recalculated here, so callers follow up with updateCaretPosition.
	 */
	void clearChar()
	{
            if(this.pos==1){
                if (nameText.length() > 0 && nameCaretIndex > 0)
		{
			--nameCaretIndex;
			nameText.deleteCharAt(nameCaretIndex);
                        nameString=nameText.toString();
		}
            }
            if(this.pos==4){
                if (dayText.length() > 0 && dayCaretIndex > 0)
		{
			--dayCaretIndex;
			dayText.deleteCharAt(dayCaretIndex);
                        dayString=dayText.toString();
		}
            }
            if(this.pos==5){
                if (monthText.length() > 0 && monthCaretIndex > 0)
		{
			--monthCaretIndex;
			monthText.deleteCharAt(monthCaretIndex);
                        monthString=monthText.toString();
		}
            }
            if(this.pos==6){
                if (yearText.length() > 0 && yearCaretIndex > 0)
		{
			--yearCaretIndex;
			yearText.deleteCharAt(yearCaretIndex);
                        yearString=yearText.toString();
		}
            }
	}
        /**
         * choice 0 to 3 selects name, day, month or year, which is not the pos numbering. The
         * field is emptied from its end, leaving the caret index and its pixel offset at 0.
         */
        void delete(int choice){
            if(choice==0){
               nameCaretIndex=nameText.length();
               while(nameText.length() > 0 && nameCaretIndex > 0){
                    --nameCaretIndex;
                    nameText.deleteCharAt(nameCaretIndex);
                    nameString = nameText.toString();
                 }
                 nameCaretLeft = 0;
            }
            if(choice==1){
               dayCaretIndex=dayText.length();
               while(dayText.length() > 0 && dayCaretIndex > 0){
                    --dayCaretIndex;
                    dayText.deleteCharAt(dayCaretIndex);
                    dayString = dayText.toString();
                 }
                 dayCaretLeft = 0;
            }
            if(choice==2){
                monthCaretIndex=monthText.length();
               while(monthText.length() > 0 && monthCaretIndex > 0){
                    --monthCaretIndex;
                    monthText.deleteCharAt(monthCaretIndex);
                    monthString = monthText.toString();
                 }
                 monthCaretLeft = 0;
            }
            if(choice==3){
                yearCaretIndex=yearText.length();
               while(yearText.length() > 0 && yearCaretIndex > 0){
                    --yearCaretIndex;
                    yearText.deleteCharAt(yearCaretIndex);
                    yearString = yearText.toString();
                 }
                 yearCaretLeft = 0;
            }
        }
	/**
	 * Measures the pixel width of the focused field's text before the caret. It then shifts the
	 * shared inputTranslationX so that caret plus translation stays between 0 and the field's
	 * right limit.
	 */
	void updateCaretPosition()
	{
            if(this.pos==1){
		// Privide the complete text as byte array
        	in1 = Designer.toByteIndex(nameString);
		// Calculate the current caret left position
		nameCaretLeft = Designer.getStringWidth(in1, 0, nameCaretIndex);
		// Caret out of the left bound?
		if (nameCaretLeft + inputTranslationX < 0)
		{
		  // Example: with inputWidth 240 and the name caret at 200 px with no translation, 200
		  // exceeds 170, so the translation becomes -30 and the caret is drawn 170 px into the
		  // field.
		  inputTranslationX = -nameCaretLeft;
		} 
		else if (nameCaretLeft + inputTranslationX > inputWidth-70)
		{ 
                  inputTranslationX = inputWidth-70-nameCaretLeft;
                }
            }
            if(this.pos==4){
            	in2=Designer.toByteIndex(dayString);
            	dayCaretLeft=Designer.getStringWidth(in2,0,dayCaretIndex);
		if(dayCaretLeft + inputTranslationX < 0) inputTranslationX = -dayCaretLeft;
                else if(dayCaretLeft + inputTranslationX > inputWidth-190){
                    inputTranslationX = inputWidth-190-dayCaretLeft;
                }
            }
            if(this.pos==5){
                in3=Designer.toByteIndex(monthString);
                monthCaretLeft=Designer.getStringWidth(in3,0,monthCaretIndex);
		if(monthCaretLeft + inputTranslationX < 0) inputTranslationX = -monthCaretLeft;
                else if(monthCaretLeft + inputTranslationX > inputWidth-190){
                    inputTranslationX = inputWidth-190-monthCaretLeft;
                }
            }
            if(this.pos==6){
                in4=Designer.toByteIndex(yearString);
                yearCaretLeft=Designer.getStringWidth(in4,0,yearCaretIndex);
		if(yearCaretLeft + inputTranslationX < 0) inputTranslationX = -yearCaretLeft;
                else if(yearCaretLeft + inputTranslationX > inputWidth-190){
                    inputTranslationX = inputWidth-190-yearCaretLeft;
                }
            }
	}
        /**
         * The raw code drives the clear key and digit entry, and the adapted game action drives
         * everything else. Both checks run for the same press.
         */
        public void keyPressed(int keyCode)
        {
            int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
            if(isClearKey(keyCode))
            {
                    clearChar();
                    updateCaretPosition();
                    goToNextChar = true;
            } 
            else if (keyCode >= '0' && keyCode <= '9'){
                    writeKeyPressed(keyCode);
            }
            switch(gameAction)
            {
                   // Confirm action. On screen ID 0, only a non-empty name is required before the
                   // Chat screen is built, filled by getInfo and shown.
                   case -202:
                       if(ID==0){
                           if(nameString.length() > 0) {
                             try { midlet.chat=new Chat(midlet);} catch (IOException ex) {}
                             midlet.chat.getInfo();
                             midlet.display.setCurrent(midlet.chat);
                           }
                       }
                       // Screens with ID 1 to 4 go on only when all four text fields are
                       // non-empty.
                       if(nameString.length() > 0 && dayString.length() > 0 && monthString.length() > 0 && yearString.length() > 0 ) {
                         if(ID==1){
                              // Presets the opposite gender on nhap[2] before showing it.
                              if(gender){
                                midlet.nhap[2].gender=false;
                              }else midlet.nhap[2].gender=true;
                              midlet.display.setCurrent(midlet.nhap[2]);
                         }
                         if(ID==2){
                             // Sets wait so the next paint draws the waiting overlay while the
                             // next screen is built.
                             wait=true;
			     repaint();
                             try { midlet.duyenphan=new DuyenPhan(midlet);} catch (IOException ex) {}
                             midlet.display.setCurrent(midlet.duyenphan);
                         }
                         if(ID==3){
                             midlet.display.setCurrent(midlet.nhap[4]);
                         }
                         if(ID==4){
                             wait=true;
			     repaint();
                             try { midlet.doitac=new DoiTac(midlet);} catch (IOException ex) {}
                             midlet.display.setCurrent(midlet.doitac);
                         }
                       }
                       break;
                   // Same deletion path as the raw clear key.
                   case -201:
                       clearChar();
                       updateCaretPosition();
                       goToNextChar = true;
                       break;
                   case 211:
                       upcase=!upcase;
                       break;
                   // pos is clamped to 0..6 and moves one element at a time.
                   case 221:
                       if(pos>0) pos--;
                       break;
                   case 222:
                       if(pos<6) pos++;
                       break;
                   // Moves the focused field's caret left by one and marks any pending multi-tap
                   // character as finished.
                   case 223:
                       if(pos==1){
                           if (nameCaretIndex > 0){
				nameCaretIndex--;
                                updateCaretPosition();
				goToNextChar=true;
			   }
                       }
                       if(pos==4){
                           if (dayCaretIndex > 0){
				dayCaretIndex--;
				updateCaretPosition();
				goToNextChar=true;
			   }
                       }
                       if(pos==5){
                          if (monthCaretIndex > 0){
				monthCaretIndex--;
				updateCaretPosition();
				goToNextChar=true;
			  }
                       }
                       if(pos==6){
                          if (yearCaretIndex > 0){
				yearCaretIndex--;
                                updateCaretPosition();
				goToNextChar=true;
			  }
                       }
                       break;
                   // If a multi-tap character is still pending (goToNextChar false), the first
                   // right press only confirms it. The caret is already after that character, so
                   // it is not advanced, and the next digit inserts instead of replacing.
                   case 224:
                       if(pos==1){
                           if(nameCaretIndex<nameText.length()){
                                   if(goToNextChar) nameCaretIndex++;
                                   updateCaretPosition();
                                   goToNextChar = true;
                            }
                       }
                       if(pos==4){
                           if(dayCaretIndex<dayText.length()){
                                   if(goToNextChar) dayCaretIndex++;
                                   updateCaretPosition();
                                   goToNextChar = true;
                            }
                       }
                       if(pos==5){
                           if(monthCaretIndex<monthText.length()){
                                   if(goToNextChar) monthCaretIndex++;
                                   updateCaretPosition();
                                   goToNextChar = true;
                            }
                       }
                       if(pos==6){
                           if(yearCaretIndex<yearText.length()){
                                   if(goToNextChar) yearCaretIndex++;
                                   updateCaretPosition();
                                   goToNextChar = true;
                            }
                       }
                       break;
                   // Activates the focused element: pos 0 calls soundInit and returns to the main
                   // screen, and pos 2 or 3 picks a gender except on the ID 2 screen.
                   case 225:
                       if(pos==0){
                           midlet.soundInit();
                           midlet.display.setCurrent(midlet.main);
                       }
                       if(pos==2 && ID!=2){
                            gender=true;
                       }
                       if(pos==3 && ID!=2){
                            gender=false;
                       }
                       break;
             }
       }
	/**
	 * Multi-tap entry. A new key, or the same key after the 500 ms delay, starts at step 0 and
	 * inserts. A repeat of the same key within the delay increments the step and replaces the
	 * character just before the caret. Example: pressing '7' three times quickly in the name field
	 * gives 'p', then 'q', then 'r'.
	 */
	public synchronized void writeKeyPressed(int keyCode)
	{
		// check from a last key code
		if(goToNextChar || keyCode != lastPressedKey) // That's the case if: The timer was let run ... or ... another key was pressed
		{
			goToNextChar = true;
			lastPressedKey = keyCode;
			currentKeyStep = 0;
		} else currentKeyStep++;
                char[] chars = getChars(keyCode);
                if(chars!=null){
                    // if the user tryed to give more keystrokes then required, we start from scratch
                    if (currentKeyStep >= chars.length) {
			currentKeyStep -= chars.length;
                    }
                  // goToNextChar was forced true above for a fresh press, so this branch
                  // distinguishes inserting a new character from cycling the previous one.
                  if(goToNextChar){
                    // Insert ...
                    if(this.pos==1){
                	nameText.insert(nameCaretIndex, chars[currentKeyStep]);
                	// move caret to the right
			nameCaretIndex++;
                    }
                    if(this.pos==4){
                	// Date fields always take the key's digit, so a quick repeat of the same key
                	// rewrites the same digit instead of adding a second one.
                	dayText.insert(dayCaretIndex, chars[chars.length-1]);
			dayCaretIndex++;
                    }
                    if(this.pos==5){
                	monthText.insert(monthCaretIndex, chars[chars.length-1]);
        		monthCaretIndex++;
                    }
                    if(this.pos==6){
                	yearText.insert(yearCaretIndex, chars[chars.length-1]);
        		yearCaretIndex++;
                    }
                  }else{
                      // replace char under the caret
                      if(this.pos==1){
                        if(nameCaretIndex > 0){
                	  nameText.setCharAt(nameCaretIndex-1, chars[currentKeyStep]);
                        }
                      }
                      if(this.pos==4){
                        if(dayCaretIndex > 0){
                	  dayText.setCharAt(dayCaretIndex-1, chars[chars.length-1]);
                        }
                      }
                      if(this.pos==5){
			if (monthCaretIndex > 0){
				monthText.setCharAt(monthCaretIndex-1, chars[chars.length-1]);
                        }
                      }
                      if(this.pos==6){
			if (yearCaretIndex > 0){
				yearText.setCharAt(yearCaretIndex-1, chars[chars.length-1]);
                        }
                      }
                  }
                  // All four strings are refreshed, whichever field changed. The timestamp and
                  // goToNextChar=false below then start the 500 ms window in which a repeat of the
                  // key cycles characters.
                  nameString=nameText.toString();
                  dayString=dayText.toString();
                  monthString=monthText.toString();
                  yearString=yearText.toString();
                  updateCaretPosition();
                  // Remember the current time as the time of this keyPressed event
                  lastKeyTimestamp = System.currentTimeMillis();
                  // the next key was not yet pressed, maybe there isn't even one. So there's no next one.
                  goToNextChar = false;
               }
	}
	/**
	 * Both checks compare against one clock reading. Example: after a key press at t=1000 ms, the
	 * first call after t=1500 ms sets goToNextChar true, which ends the cycling for that key.
	 */
	public synchronized void checkTimestamps()
	{
		long time = System.currentTimeMillis();
		// This is used for displaying the caret
		if (lastCaretBlink + caretBlinkDelay < time)
		{
			// Flips the caret once more than 500 ms have passed since its last flip.
			caretBlinkOn = !caretBlinkOn;
			lastCaretBlink = time;
		}
		// This is used for noticing the end of the usage of the current key
		if (!goToNextChar && lastKeyTimestamp + maxKeyDelay < time)
		{
			goToNextChar = true;
		}
	}

        /**
         * Polling loop that runs for the lifetime of the canvas, about every 50 ms.
         */
        public void run(){
            for(;;){
                checkTimestamps();
                repaint();
                try {
		  synchronized (this)
		  {
			// wait releases the monitor, so the synchronized writeKeyPressed and checkTimestamps
			// can run between ticks. Any exception, including an interrupt, is ignored.
			this.wait(50);
		  }
                } catch (Exception e) {}
            }
        }
	public void paint(Graphics g)
	{
		// Set font
		g.setFont(inputFont);
		// Draw white background
                g.setColor(0xffffff);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		// Draw input text in red
		g.setColor(0xff0000);
		// Set the global translation
		g.translate(inputTranslationX, 0);
		// Draw the input text
                in1=Designer.toByteIndex(nameString);
		// The name is drawn at (32,45) and the date fields at x 90 with y 206, 242 and 278. All
		// four are shifted by the one shared horizontal translation.
		Designer.drawString(g,in1,0,in1.length,1,32,45);
                in2=Designer.toByteIndex(dayString);
		Designer.drawString(g,in2,0,in2.length,1, 90, 206);
                in3=Designer.toByteIndex(monthString);
            	Designer.drawString(g,in3,0,in3.length, 1, 90, 242);
                in4=Designer.toByteIndex(yearString);
            	Designer.drawString(g,in4,0,in4.length,1, 90, 278);
		// Draw caret, if should be visible
		if (caretBlinkOn && goToNextChar)
		{
                   // The caret shows only while it is blinked on and no multi-tap character is
                   // pending. Its x adds the field's start to the caret's pixel offset.
                   if(pos==1) g.drawLine(32+nameCaretLeft, 45, 32+nameCaretLeft, 45+inputHeight);
                   if(pos==4) g.drawLine(90+dayCaretLeft,206,90+dayCaretLeft, 206+inputHeight);
                   if(pos==5) g.drawLine(90+monthCaretLeft,242,90+monthCaretLeft, 242+inputHeight);
                   if(pos==6) g.drawLine(90+yearCaretLeft,278,90+yearCaretLeft, 278+inputHeight);
		}
		// Reset translation for drawing the input field
		g.translate(-inputTranslationX, 0);
                // The sprites and labels are drawn after the translation is undone, so they do not
                // scroll.
                background.paint(g);
                exit.paint(g);
		g.setColor(0xffffff);
                Designer.drawString(g,name,0,name.length, 0, 20, 15);
                // Fills a 4 px square inside whichever of the two 10 px boxes matches gender.
                if(gender){
                    g.fillRect(23, 125,4,4);
                }else{
                    g.fillRect(23, 145,4,4);
                }
                Designer.drawString(g,gend,0,gend.length,0, 20, 90);
                g.drawRect(20,122,10,10);
                Designer.drawString(g,nam,0,nam.length,0, 40, 120);
                g.drawRect(20,142,10,10);
                Designer.drawString(g,nu,0,nu.length,0, 40, 140);
                // Dotted rectangles mark focus on the exit box (pos 0) and the two gender options
                // (pos 2 and 3).
                g.setStrokeStyle(Graphics.DOTTED);
                if(this.pos==0) g.drawRect(182,9,34,24);
                if(this.pos==2){
                    g.drawRect(18,120,100,14);
                }
                if(this.pos==3){
                    g.drawRect(18,140,120,14);
                }
                Designer.drawString(g,birth,0,birth.length,0,20,170);
                Designer.drawString(g,day,0,day.length,0,40,205);
                Designer.drawString(g,month,0,month.length,0, 40, 243);
                Designer.drawString(g,year,0,year.length,0, 40, 278);
                Designer.drawString(g,ok,0,ok.length, 1,x,y);
                Designer.drawString(g,clear,0,clear.length, 1,10,y);
		// Validation runs on every frame, so an invalid date value disappears on the next repaint.
		check();
                // The overlay is drawn last so that it covers the whole form.
                if(wait) waitScreen(g);
	}
        public String getName(){
          return this.nameString;
        }
        /**
         * Precondition: yearString must be a non-empty digit string, because Integer.parseInt
         * throws NumberFormatException on "".
         */
        public int getBirth(){
            return Integer.parseInt(this.yearString);
        }
        /**
         * Returns "nam" when gender is true, otherwise the second string, which has a leading
         * space.
         */
        public String getGender(){
            if(gender) return "nam";
	    else return  " nữ";
        }
	/**
	 * Clears a date field whose value is out of range: day outside 1..31, month outside 1..12,
	 * year above 9999. Example: typing '3' then '2' as the day gives 32, which is cleared through
	 * delete(1).
	 */
	private void check(){
            if(dayString.length()>0){
                    if(Integer.parseInt(dayString)> 31 || Integer.parseInt(dayString)<1)
                    delete(1);
                }
            if(monthString.length()>0){
                   if(Integer.parseInt(monthString)>12 || Integer.parseInt(monthString)<1)
                   delete(2);
                }
            if(yearString.length()>0){
                   if(Integer.parseInt(yearString)>9999)
                   delete(3);
                }
        }
	/**
	 * Paints a black 240 by 320 block and centres the waiting label at y 150, with x equal to (240
	 * minus the label width) divided by 2.
	 */
	public void waitScreen(Graphics g){
           g.setColor(0x000000);
           g.fillRect(0, 0, 240, 320);
           Designer.drawString(g, waiting, 0, waiting.length, 0,(240-Designer.getStringWidth(waiting))/2,150);
        }
}
