/*
 * Main menu canvas, full screen, for the midlet: it draws a background, an animated character and
 * seven menu entries, each with a normal and a highlighted sprite, plus a sound prompt and an exit
 * confirmation overlay. A timer advances the character's frame every 800 ms and repaints. Key
 * codes go through KeyCodeAdapter to action codes. Until the sound question is answered
 * (soundFlag), the menu cannot be navigated. After that, up/down moves the highlighted row and
 * select opens other screens through the midlet's fields.
 */
package Code;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Main extends Canvas

{

	private GameDesign gd;
	Sprite character;
	private Sprite background;
	private Sprite option[][];
	/**
	 * row is the highlighted menu entry, kept in 0..6. lr picks the exit dialog button: 0 is the
	 * left one, 1 the right one, which is the default.
	 */
	private int w,h,row=0,lr=1;
	private Timer timer;
	private TimerTask timertask;
	/**
	 * Text encoded by Designer.toByteIndex, so it can be drawn with Designer's own string
	 * routines.
	 */
	private byte alert[],yes[],no[],notify[];
	private ThayPhan midlet;
	private boolean exitFlag=false;
	private boolean soundFlag=true;
	
	public Main(ThayPhan midlet) throws IOException 
	{
		setFullScreenMode(true);	
		this.midlet=midlet;
		w=getWidth();
		h=getHeight();
		gd=new GameDesign();
		character=gd.getChar2();
		character.setPosition(10,h/2);
		background=gd.getBackground1();
		// Column 0 holds each entry's normal sprite and column 1 its highlighted sprite.
		option=new Sprite[7][2];
		//--------------------Init Option--------------------
		option[0][0]=gd.getThayphan1();
		// Row 0 keeps both sprites visible; column 1 is painted after column 0 at the same spot,
		// so entry 0 starts highlighted.
		option[0][1]=gd.getThayphan2();
		option[1][0]=gd.getBoibai1();
		option[1][1]=gd.getBoibai2();
		option[1][1].setVisible(false);
		option[2][0]=gd.getXemcap1();
		option[2][1]=gd.getXemcap2();
		option[2][1].setVisible(false);
		option[3][0]=gd.getHuongdan1();
		option[3][1]=gd.getHuongdan2();
		option[3][1].setVisible(false);
		option[4][0]=gd.getBuy1();
		option[4][1]=gd.getBuy2();
		option[4][1].setVisible(false);
		option[5][0]=gd.getThongtin1();
		option[5][1]=gd.getThongtin2();
		option[5][1].setVisible(false);
		option[6][0]=gd.getThoat1();
		option[6][1]=gd.getThoat2();
		option[6][1].setVisible(false);
		//-----Do String--------------------
		alert=Designer.toByteIndex("Con không muốn xem gì nữa à?");
		notify=Designer.toByteIndex("Con hết lượt chơi rồi!");
		yes=Designer.toByteIndex("Vâng");
		no=Designer.toByteIndex("Để sau ạ");	
		//--------------------------			
		for(int i=0; i<=6; i++)
			for(int j=0; j<2; j++)
				option[i][j].setPosition(w-80,70+(i+1)*30);
		//-------------Animation-------------------
		timer=new Timer();
		timertask=new TimerTask(){
			public void run()
			{
				character.nextFrame();
				repaint();
			}
		};
		// Runs at once, then every 800 ms on the timer's thread.
		timer.schedule(timertask,0,800);		
	}
	
	public void keyPressed(int keyCode) 
	{
		int gameAction=KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);	
		switch(gameAction)
		{
		case -202:
			// The sound choice is accepted only once; after soundFlag is cleared, both sound cases
			// do nothing.
			if(soundFlag)
			{
				midlet.soundON=false;
				soundFlag=false;
			}
			break;
		case -201:
			if(soundFlag)
			{
				midlet.soundON=true;
				midlet.soundInit();
				soundFlag=false;
			}
			break;
		case 221:
			// The guards keep row within 0..6 so the neighbouring row indexed below always exists.
			if(row>0&&(!soundFlag))
			{
				row=row-1;
				option[row][0].setVisible(false);
				option[row][1].setVisible(true);
				option[row+1][0].setVisible(true);
				option[row+1][1].setVisible(false);
			}
			break;
		case 222:
			// row<=5 keeps row+1 within the seven entries.
			if(row<=5&&(!soundFlag))
			{
				row=row+1;
				option[row][0].setVisible(false);
				option[row][1].setVisible(true);
				option[row-1][0].setVisible(true);
				option[row-1][1].setVisible(false);
			}
			break;
		case 223:
			// lr changes even when the exit dialog is hidden; it only shows up in paint while
			// exitFlag is set.
			lr=0;
			repaint();
			break;
		case 224:
			lr=1;
			repaint();
			break;
		case 225:
			System.out.println(exitFlag+" "+lr);
			// While the dialog is up, select acts on lr alone: 0 destroys the app, 1 dismisses the
			// dialog, and the highlighted row is ignored.
			if(exitFlag)
			{
				if(lr==0) midlet.destroyApp(true);
				if(lr==1) exitFlag=false;
				break;
			}
			switch(row)
			{
			case 0:
				if(!exitFlag)
					if(midlet.luotchoi>0&&(!soundFlag))
					{
						Runtime.getRuntime().gc();
						try
						{
							midlet.initNhap(0);
						} catch(IOException ex) {}
						midlet.update();
						midlet.display.setCurrent(midlet.nhap[0]);
						midlet.soundDes();
					}
				break;
			case 1:
				if(!exitFlag)
					if(midlet.luotchoi>0&&(!soundFlag))
					{
						Runtime.getRuntime().gc();				
						try
						{
							midlet.boibai=new BoiBai(midlet);
						} catch(IOException ex) {}
						midlet.update();
						midlet.display.setCurrent(midlet.boibai);
						midlet.soundDes();
					}
				break;
			case 2: /* Màn Hình chọn Role*/
				if(!exitFlag)
					if(midlet.luotchoi>0&&(!soundFlag))
					{
						Runtime.getRuntime().gc();
						try
						{
							midlet.select=new Select(midlet);
						} catch(IOException ex) {}
						midlet.update();
						midlet.display.setCurrent(midlet.select);
						midlet.soundDes();
					}
				break;
			case 3: /*Màn hình hướng dẫn*/
				if(!exitFlag)
					if(!soundFlag)
					{
						Runtime.getRuntime().gc();
						try		
						{
							midlet.huongdan=new HuongDan(midlet);
						} catch (IOException ex) {}
						midlet.display.setCurrent(midlet.huongdan);
						midlet.soundDes();
					}
				break;
			case 4:	
				/*Nap the*/
				if(!exitFlag)
					if(!soundFlag)
					{
						// The message is sent on its own thread so keyPressed returns without
						// waiting for it.
						SendMessageItem sendSMS = new SendMessageItem("QQ Thayphan","900",midlet);
						new Thread(sendSMS).start();
					}
				break;
			case 5:
				/*Thông tin*/
				if(!exitFlag)
					if(!soundFlag)
					{
						try {
							midlet.thongtin=new ThongTin(midlet);
							} catch(IOException ex) {}
						midlet.display.setCurrent(midlet.thongtin);
						midlet.soundDes();
					}
				break;
			case 6: /*Thoat*/
				// Only raises the dialog; it appears on the repaint below.
				exitFlag=true;
				break;
			}
			break;
		}
		repaint();				
	}
	
	protected void paint(Graphics g) 
	{	
		g.setColor(0xffffff);
		// Drawn back to front: background, character, menu, then overlays, so each later layer
		// covers the earlier ones.
		background.paint(g);
		character.paint(g);
		//--------------------------Option---------------------------
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<2;j++)
			{	
				option[i][j].paint(g);
			}
		}
		//--------------ExitAlert---------------------------------
		if(exitFlag)
		{
			g.setColor(0xff0000);
			// An 80 px tall box from y=h/2-20 with 10 px side margins; e.g. w=240 gives width 220.
			g.fillRoundRect(10,h/2-20,w-20,80,10,10);
			g.setColor(0xffffff);
			g.drawRoundRect(10,h/2-20,w-20,80,10,10);
			// Centred: x=(w-width)/2, so text 100 px wide on w=240 starts at x=70.
			Designer.drawString(g,alert,0,alert.length,0,(w-Designer.getStringWidth(alert))/2,h/2-10);
			Designer.drawString(g,yes,0,yes.length,0,30,h/2+30);
			// The selection box sits 2 px outside the text on each side: text at x=30 gets a box
			// at x=28.
			if(lr==0) g.drawRoundRect(28,h/2+28,Designer.getStringWidth(yes)+3,20,5,5);
			Designer.drawString(g,no,0,no.length,0,w-Designer.getStringWidth(no)-30,h/2+30);
			if(lr==1) g.drawRoundRect(w-Designer.getStringWidth(no)-32,h/2+28,Designer.getStringWidth(no)+3,20,5,5);
		}
		//----------------------------------------------------------------------
		Designer.drawString(g,midlet.luot,0,midlet.luot.length, 1, 50 ,h-25);
		//----------------------------------------
		if(soundFlag)
		{
			g.setColor(0x000000);
			g.fillRect(0,0,w,h);
			g.setColor(0xffffff);
			// Anchor 20 is Graphics.TOP|LEFT, so x and y give the text's top-left corner.
			g.drawString("Bật âm thanh",w/2-Font.getDefaultFont().stringWidth("Bật âm thanh")/2,h/2,20);
			g.drawString("Có",10,h-Font.getDefaultFont().getHeight(),20);
			g.drawString("Không",w-Font.getDefaultFont().stringWidth("Không")-10,h-Font.getDefaultFont().getHeight(),20);
		}
		// Drawn after the sound prompt, so it stays visible even over the prompt.
		if(midlet.luotchoi==0)
		{
			Designer.drawString(g,notify,0,notify.length, 0, (w-Designer.getStringWidth(notify))/2, 10);
		}
	}
}
