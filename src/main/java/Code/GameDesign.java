/*
 * Loads the game's pictures from resources under /Image on demand and wraps most of them in
 * Sprites, keeping each object in a field so a resource is read only once per GameDesign instance.
 * Each Sprite getter first calls its matching Image getter, so asking for a Sprite also fills that
 * Image's cache, and later Image calls reuse it. Sprite getters cut the image into fixed-size
 * frames and apply the frame-index array declared beside the sprite's field. Nothing is shared
 * between instances, and the null checks run without synchronization.
 */
package Code;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameDesign 
{
	/**
	 * Cached image; stays null until getThay1 loads it, and the same pattern holds for every Image
	 * field below.
	 */
	private Image thay1;
	private Sprite char1;
	public int char1seq001Delay=200;
       /**
        * Two entries, so nextFrame on char1 alternates raw frames 0 and 1; thay1.png must
        * therefore hold at least two 135x135 frames or setFrameSequence rejects the array.
        */
       public int char1seq001[]={0,1};

        private Image thay2;
	private Sprite char2;
	public int char2seq001Delay=200;
       public int char2seq001[]={0,1};

        private Image thay3;
	private Sprite char3;
	public int char3seq001Delay=200;
       public int char3seq001[]={0,1};

	private Image nen1;
	private Sprite background1;
	public int background1seq001Delay=200;
	/**
	 * A single entry means the sprite always shows raw frame 0, and nextFrame leaves it there.
	 */
	public int background1seq001[]={0};

	private Image nen2;
	private Sprite background3;      
	public int background3seq001Delay=200;
	public int background3seq001[]={0};

	private Image nen3;
	/**
	 * nen3 and nen4 have Image getters, but only nen3 is wrapped in a Sprite (background3).
	 */
	private Image nen4;
	   
	private Sprite boibai1;
	public int boibai1seq001Delay=200;
	public int boibai1seq001[]={0};

        private Image boi_bai_1;
        private Image boi_bai_2;
	private Sprite boibai2;
	public int boibai2seq001Delay=200;
	public int boibai2seq001[]={0};
        
	private Sprite buy1;
	public int buy1seq001Delay=200;
	public int buy1seq001[]={0};

        private Image mua_1;
        private Image mua_2;
        private Image cai_dat_1;
	private Sprite buy2;
	public int buy2seq001Delay=200;
	public int buy2seq001[]={0};

        private Image cai_dat_2;
        private Image huong_dan_1;
        private Image bai;
	private Sprite card;
	public int cardseq001Delay=200;
	public int cardseq001[]={0};

        private Image huong_dan_2;
	private Sprite huongdan2;
	public int huongdan2seq001Delay=200;
	public int huongdan2seq001[]={0};

	private Sprite huongdan1;
	public int huongdan1seq001Delay=200;
	public int huongdan1seq001[]={0};

	private Sprite thayphan1;
	public int thayphan1seq001Delay=200;
	public int thayphan1seq001[]={0};

        private Image thay_phan_1;
        private Image ket_thuc_1;
	private Sprite thayphan2;
	public int thayphan2seq001Delay=200;
	public int thayphan2seq001[]={0};

        private Image thay_phan_2;
	private Sprite thoat2;
	public int thoat2seq001Delay=200;
	public int thoat2seq001[]={0};

        private Image ket_thuc_2;
	private Sprite thoat1;
	public int thoat1seq001Delay=200;
	public int thoat1seq001[]={0};

	private Sprite thongroi1;
	public int thongroi1seq001Delay=200;
	public int thongroi1seq001[]={0};

        private Image thong_roi_1;
          /**
           * Holds /Image/xemcap1.png and feeds the xemcap2 sprite, while the sprite named xemcap1
           * is built from the xemcap field.
           */
          private Image xemcap1001;
        private Image thong_roi_2;
	private Sprite thongroi2;
	public int thongroi2seq001Delay=200;
	public int thongroi2seq001[]={0};

          private Image xemcap;
          private Image xem_tiep_2;
	private Sprite xemtiep2;
	public int xemtiep2seq001Delay=200;
	public int xemtiep2seq001[]={0};

	/**
	 * The xemtiep1 sprite takes its delay and sequence from the other1-named fields declared right
	 * after it.
	 */
	private Sprite xemtiep1;
	public int other1seq001Delay=200;
	public int other1seq001[]={0};

          private Image xem_tiep_1;
	private Sprite other2;
	public int other2seq001Delay=200;
	public int other2seq001[]={0};

          private Image xem_cai_khac_2;
          private Image chat;
          private Image xem_cai_khac_1;
	private Sprite other1;
	public int xemcaikhac1seq001Delay=200;
	public int xemcaikhac1seq001[]={0};

	private Sprite xemcap2;
	public int xemcap2seq001Delay=200;
	public int xemcap2seq001[]={0};

	private Sprite input;
	public int inputseq001Delay=200;
	public int inputseq001[]={0};

          private Image nhap;
	private Sprite nenchat;
	public int nenchatseq001Delay=200;
	public int nenchatseq001[]={0};

	private Sprite xemcap1;
	public int xemcap1seq001Delay=200;
	public int xemcap1seq001[]={0};

	private Sprite exit;
	public int exitseq001Delay=200;
	public int exitseq001[]={0};

        private Image thoat;

        private Image info1;
	private Sprite thongtin1;
	public int thongtin1seq001Delay=200;
	public int thongtin1seq001[]={0};

          private Image info2;
	private Sprite thongtin2;
	public int thongtin2seq001Delay=200;
	public int thongtin2seq001[]={0};

        /**
         * Loads thay1.png on the first call and returns the cached Image afterwards. If
         * createImage throws, the IOException propagates and the field stays null, so the next
         * call tries the load again.
         */
        public Image getThay1() throws IOException                           
	{
		if(thay1==null)
		{
                    thay1=Image.createImage("/Image/thay1.png");
		}
		return thay1;
	}
	/**
	 * Builds char1 from the thay1 image cut into 135x135 frames. The Sprite constructor rejects an
	 * image whose width or height is not a multiple of 135. setFrameSequence resets the sprite to
	 * the first entry of its sequence. Every later call returns this same Sprite, so a position or
	 * frame set by one caller is seen by any other caller using the same GameDesign.
	 */
	public Sprite getChar1() throws IOException
	{
		if(char1==null)
		{
                    char1=new Sprite(getThay1(),135,135);
                    char1.setFrameSequence(char1seq001);
		}
		return char1;
	}

        public Image getThay2() throws IOException                           
	{
		if(thay2==null)
		{
                    thay2=Image.createImage("/Image/thay2.png");
		}
		return thay2;
	}
	/**
	 * Same 135x135 layout and two-frame sequence as getChar1, but with its own image, sequence
	 * array and cached Sprite.
	 */
	public Sprite getChar2() throws IOException
	{
		if(char2==null)
		{
                    char2=new Sprite(getThay2(),135,135);
                    char2.setFrameSequence(char2seq001);
		}
		return char2;
	}
        public Image getThay3() throws IOException                           
	{
		if(thay3==null)
		{
                    thay3=Image.createImage("/Image/thay3.png");
		}
		return thay3;
	}
	/**
	 * Third character sprite, built like getChar1 from thay3.png.
	 */
	public Sprite getChar3() throws IOException
	{
		if(char3==null)
		{
                    char3=new Sprite(getThay3(),135,135);
                    char3.setFrameSequence(char3seq001);
		}
		return char3;
	}
        public Image getNen1() throws IOException
	{
		if(nen1==null)
		{
                    nen1=Image.createImage("/Image/nen1.png");
                    
		}
		return nen1;
	}
	/**
	 * The 240x320 frame size matches one full screen. For example, a 240x320 nen1.png gives
	 * exactly one raw frame, which is what the {0} sequence selects.
	 */
	public Sprite getBackground1() throws IOException
	{
		if(background1==null)
		{
                    background1=new Sprite(getNen1(),240,320);
                    background1.setFrameSequence(background1seq001);
		}
		return background1;
	}
        /**
         * Reads nen3.png, the same resource as getNen3 and getNen4, but caches the result in nen2.
         * Each of the three getters creates its own Image object, so the file can be decoded up to
         * three times per instance.
         */
        public Image getNen2() throws IOException
	{
		if(nen2==null)
		{
                    nen2=Image.createImage("/Image/nen3.png");

		}
		return nen2;
	}
        public Image getNen3() throws IOException
	{
		if(nen3==null)
		{
                    nen3=Image.createImage("/Image/nen3.png");
		}
		return nen3;
	}
	/**
	 * Built from getNen3, not getNen2, so it shares the Image cached in nen3.
	 */
	public Sprite getBackground3() throws IOException
	{
		if(background3==null)
		{
                    background3=new Sprite(getNen3(),240,320);
                    background3.setFrameSequence(background3seq001);
		}
		return background3;
	}
        public Image getNen4() throws IOException
	{
		if(nen4==null)
		{
                    nen4=Image.createImage("/Image/nen3.png");
		}
		return nen4;
	}

        /**
         * Resource names contain spaces and are used exactly as written. The leading slash makes
         * the path start at the root of the application's resources.
         */
        public Image getBoi_bai_1() throws IOException
	{
		if(boi_bai_1==null)
		{
                    boi_bai_1=Image.createImage("/Image/boi bai 1.png");
		}
		return boi_bai_1;
	}
	/**
	 * 58x22 is the frame size used by most of the button-like sprites here. A 58x22 image gives
	 * one frame, which matches the {0} sequence.
	 */
	public Sprite getBoibai1() throws IOException
	{
		if(boibai1==null)
		{
                    boibai1=new Sprite(getBoi_bai_1(),58,22);
                    boibai1.setFrameSequence(boibai1seq001);
		}
		return boibai1;
	}

        public Image getBoi_bai_2() throws IOException
	{
		if(boi_bai_2==null)
		{
                    boi_bai_2=Image.createImage("/Image/boi bai 2.png");
		}
		return boi_bai_2;
	}
	/**
	 * Paired with getBoibai1: the same size and sequence, but loaded from the "2" image into a
	 * separate Sprite.
	 */
	public Sprite getBoibai2() throws IOException
	{
		if(boibai2==null)
		{
                    boibai2=new Sprite(getBoi_bai_2(),58,22);
                    boibai2.setFrameSequence(boibai2seq001);
		}
		return boibai2;
	}

        public Image getMua_1() throws IOException
	{
		if(mua_1==null)
		{
                    mua_1=Image.createImage("/Image/mua 1.png");
		}
		return mua_1;
	}
	public Sprite getBuy1() throws IOException
	{
		if(buy1==null)
		{
                    buy1=new Sprite(getMua_1(),58,22);
                    buy1.setFrameSequence(buy1seq001);
		}
		return buy1;
	}

        public Image getMua_2() throws IOException
	{
		if(mua_2==null)
		{
                    mua_2=Image.createImage("/Image/mua 2.png");
		}
		return mua_2;
	}
	/**
	 * Like getBuy1, but built from mua 2.png.
	 */
	public Sprite getBuy2() throws IOException
	{
		if(buy2==null)
		{
                    buy2=new Sprite(getMua_2(),58,22);
                    buy2.setFrameSequence(buy2seq001);
		}
		return buy2;
	}
        /**
         * Image only: no Sprite getter in this class wraps cai_dat_1 or cai_dat_2.
         */
        public Image getCai_dat_1() throws IOException
	{
		if(cai_dat_1==null)
		{
                    cai_dat_1=Image.createImage("/Image/cai dat 1.png");
		}
		return cai_dat_1;
	}
        public Image getCai_dat_2() throws IOException
	{
		if(cai_dat_2==null)
		{
                    cai_dat_2=Image.createImage("/Image/cai dat 2.png");
		}
		return cai_dat_2;
	}

        public Image getHuong_dan_1() throws IOException
	{
		if(huong_dan_1==null)
		{
                    huong_dan_1=Image.createImage("/Image/huong dan 1.png");
		}
		return huong_dan_1;
	}
	/**
	 * Same 58x22 single-frame pattern, here for the huong dan images.
	 */
	public Sprite getHuongdan1() throws IOException
	{
		if(huongdan1==null)
		{
                    huongdan1=new Sprite(getHuong_dan_1(),58,22);
                    huongdan1.setFrameSequence(huongdan1seq001);
		}
		return huongdan1;
	}

        public Image getHuong_dan_2() throws IOException
	{
		if(huong_dan_2==null)
		{
                    huong_dan_2=Image.createImage("/Image/huong dan 2.png");
		}
		return huong_dan_2;
	}
	public Sprite getHuongdan2() throws IOException
	{
		if(huongdan2==null)
		{
                    huongdan2=new Sprite(getHuong_dan_2(),58,22);
                    huongdan2.setFrameSequence(huongdan2seq001);
		}
		return huongdan2;
	}
        public Image getBai() throws IOException
	{
		if(bai==null)
		{
                    bai=Image.createImage("/Image/bai.png");
		}
		return bai;
	}
	/**
	 * Uses 50x67 frames, a size no other sprite here shares. With the {0} sequence only the first
	 * 50x67 region of bai.png is shown until a caller sets a different frame sequence.
	 */
	public Sprite getCard() throws IOException
	{
		if(card==null)
		{
                    card=new Sprite(getBai(),50,67);
                    card.setFrameSequence(cardseq001);
		}
		return card;
	}

        public Image getThay_phan_1() throws IOException
	{
		if(thay_phan_1==null)
		{
                    thay_phan_1=Image.createImage("/Image/thay phan 1.png");
		}
		return thay_phan_1;
	}
	/**
	 * Same 58x22 single-frame pattern for the thay phan images; getThayphan2 below is the "2"
	 * counterpart.
	 */
	public Sprite getThayphan1() throws IOException
	{
		if(thayphan1==null)
		{
                    thayphan1=new Sprite(getThay_phan_1(),58,22);
                    thayphan1.setFrameSequence(thayphan1seq001);
		}
		return thayphan1;
	}

        public Image getThay_phan_2() throws IOException
	{
		if(thay_phan_2==null)
		{
                    thay_phan_2=Image.createImage("/Image/thay phan 2.png");
		}
		return thay_phan_2;
	}
	public Sprite getThayphan2() throws IOException
	{
		if(thayphan2==null)
		{
                    thayphan2=new Sprite(getThay_phan_2(),58,22);
                    thayphan2.setFrameSequence(thayphan2seq001);
		}
		return thayphan2;
	}

        public Image getKet_thuc_1() throws IOException
	{
		if(ket_thuc_1==null)
		{
                    ket_thuc_1=Image.createImage("/Image/ket thuc 1.png");
		}
		return ket_thuc_1;
	}
	/**
	 * Built from the ket thuc image, not from getThoat; getExit is the getter that uses thoat.png.
	 */
	public Sprite getThoat1() throws IOException
	{
		if(thoat1==null)
		{
                    thoat1=new Sprite(getKet_thuc_1(),58,22);
                    thoat1.setFrameSequence(thoat1seq001);
		}
		return thoat1;
	}

        public Image getKet_thuc_2() throws IOException
	{
		if(ket_thuc_2==null)
		{
                    ket_thuc_2=Image.createImage("/Image/ket thuc 2.png");
		}
		return ket_thuc_2;
	}
	public Sprite getThoat2() throws IOException
	{
		if(thoat2==null)
		{
                    thoat2=new Sprite(getKet_thuc_2(),58,22);
                    thoat2.setFrameSequence(thoat2seq001);
		}
		return thoat2;
	}
        public Image getThong_roi_1() throws IOException
	{
		if(thong_roi_1==null)
		{
                    thong_roi_1=Image.createImage("/Image/thong roi 1.png");
		}
		return thong_roi_1;
	}
	/**
	 * Same 58x22 single-frame pattern for the thong roi images. HuongDan places this sprite near
	 * the bottom-right corner.
	 */
	public Sprite getThongroi1() throws IOException
	{
		if(thongroi1==null)
		{
                    thongroi1=new Sprite(getThong_roi_1(),58,22);
                    thongroi1.setFrameSequence(thongroi1seq001);
		}
		return thongroi1;
	}
        public Image getThong_roi_2() throws IOException
	{
		if(thong_roi_2==null)
		{
                    thong_roi_2=Image.createImage("/Image/thong roi 2.png");
		}
		return thong_roi_2;
	}
	public Sprite getThongroi2() throws IOException
	{
		if(thongroi2==null)
		{
                    thongroi2=new Sprite(getThong_roi_2(),58,22);
                    thongroi2.setFrameSequence(thongroi2seq001);
		}
		return thongroi2;
	}
        /**
         * xemcap.png feeds the xemcap1 sprite, and xemcap1.png (cached in xemcap1001) feeds
         * xemcap2, so each field name is offset by one from its file name.
         */
        public Image getXemcap() throws IOException
	{
		if(xemcap==null)
		{
                    xemcap=Image.createImage("/Image/xemcap.png");
		}
		return xemcap;
	}
        public Image getXemcap1001() throws IOException
	{
		if(xemcap1001==null)
		{
                    xemcap1001=Image.createImage("/Image/xemcap1.png");
		}
		return xemcap1001;
	}
        public Image getXem_tiep_1() throws IOException
	{
		if(xem_tiep_1==null)
		{
                    xem_tiep_1=Image.createImage("/Image/xem tiep 1.png");
		}
		return xem_tiep_1;
	}
        public Image getXem_tiep_2() throws IOException
	{
		if(xem_tiep_2==null)
		{
                    xem_tiep_2=Image.createImage("/Image/xem tiep 2.png");
		}
		return xem_tiep_2;
	}
	/**
	 * Built from xem tiep 2.png with its own xemtiep2seq001 sequence.
	 */
	public Sprite getXemtiep2() throws IOException
	{
		if(xemtiep2==null)
		{
                    xemtiep2=new Sprite(getXem_tiep_2(),58,22);
                    xemtiep2.setFrameSequence(xemtiep2seq001);
		}
		return xemtiep2;
	}
	/**
	 * Applies other1seq001, the array declared next to this sprite's field, while getOther1
	 * applies xemcaikhac1seq001. Editing other1seq001 therefore changes the xemtiep1 sprite, not
	 * other1.
	 */
	public Sprite getXemtiep1() throws IOException
	{
		if(xemtiep1==null)
		{
                    xemtiep1=new Sprite(getXem_tiep_1(),58,22);
                    xemtiep1.setFrameSequence(other1seq001);
		}
		return xemtiep1;
	}
        public Image getXem_cai_khac_1() throws IOException
	{
		if(xem_cai_khac_1==null)
		{
                    xem_cai_khac_1=Image.createImage("/Image/xem cai khac 1.png");
		}
		return xem_cai_khac_1;
	}
	/**
	 * Wraps the xem cai khac 1 image; the sprite is stored in other1, but its sequence comes from
	 * xemcaikhac1seq001.
	 */
	public Sprite getOther1() throws IOException
	{
		if(other1==null)
		{
                    other1=new Sprite(getXem_cai_khac_1(),58,22);
                    other1.setFrameSequence(xemcaikhac1seq001);
		}
		return other1;
	}
        public Image getXem_cai_khac_2() throws IOException
	{
		if(xem_cai_khac_2==null)
		{
                    xem_cai_khac_2=Image.createImage("/Image/xem cai khac 2.png");
		}
		return xem_cai_khac_2;
	}
	public Sprite getOther2() throws IOException
	{
		if(other2==null)
		{
                    other2=new Sprite(getXem_cai_khac_2(),58,22);
                    other2.setFrameSequence(other2seq001);
		}
		return other2;
	}
        public Image getChat() throws IOException
	{
		if(chat==null)
		{
                    chat=Image.createImage("/Image/chat.png");
		}
		return chat;
	}
	/**
	 * Uses a full-screen 240x320 frame like the backgrounds, so chat.png is treated as a single
	 * whole-screen frame.
	 */
	public Sprite getNenchat() throws IOException
	{
		if(nenchat==null)
		{
                    nenchat=new Sprite(getChat(),240,320);
                    nenchat.setFrameSequence(nenchatseq001);
		}
		return nenchat;
	}
	/**
	 * Takes its image from getXemcap, so it shares the Image cached in xemcap.
	 */
	public Sprite getXemcap1() throws IOException
	{
		if(xemcap1==null)
		{
                    xemcap1=new Sprite(getXemcap(),58,22);
                    xemcap1.setFrameSequence(xemcap1seq001);
		}
		return xemcap1;
	}
	public Sprite getXemcap2() throws IOException
	{
		if(xemcap2==null)
		{
                    xemcap2=new Sprite(getXemcap1001(),58,22);
                    xemcap2.setFrameSequence(xemcap2seq001);
		}
		return xemcap2;
	}
        public Image getNhap() throws IOException
	{
		if(nhap==null)
		{
                    nhap=Image.createImage("/Image/nhap.png");
		}
		return nhap;
	}
	/**
	 * Also a single 240x320 full-screen frame, built from nhap.png.
	 */
	public Sprite getInput() throws IOException
	{
		if(input==null)
		{
                    input=new Sprite(getNhap(),240,320);
                    input.setFrameSequence(inputseq001);
		}
		return input;
	}
        public Image getThoat() throws IOException
	{
		if(thoat==null)
		{
                    thoat=Image.createImage("/Image/thoat.png");
		}
		return thoat;
	}
	/**
	 * 30x20 frames, smaller than the 58x22 used by the other button sprites. A thoat.png not sized
	 * in multiples of 30 by 20 makes the constructor throw.
	 */
	public Sprite getExit() throws IOException
	{
		if(exit==null)
		{
                    exit=new Sprite(getThoat(),30,20);
                    exit.setFrameSequence(exitseq001);
		}
		return exit;
	}
        public Image getInfo1() throws IOException
	{
		if(info1==null)
		{
                    info1=Image.createImage("/Image/info1.png");
		}
		return info1;
	}
	/**
	 * Same 58x22 pattern for the info images; getInfo2 and getThongtin2 below form the matching
	 * pair.
	 */
	public Sprite getThongtin1() throws IOException
	{
		if(thongtin1==null)
		{
                    thongtin1=new Sprite(getInfo1(),58,22);
                    thongtin1.setFrameSequence(thongtin1seq001);
		}
		return thongtin1;
	}
        public Image getInfo2() throws IOException
	{
		if(info2==null)
		{
                    info2=Image.createImage("/Image/info2.png");
		}
		return info2;
	}
	public Sprite getThongtin2() throws IOException
	{
		if(thongtin2==null)
		{
                    thongtin2=new Sprite(getInfo2(),58,22);
                    thongtin2.setFrameSequence(thongtin2seq001);
		}
		return thongtin2;
	}

}
