package obroRel;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ekranın çizilmesi (render) ile ilgili her şeyi ve fruity slot makine oynanışını gerçekleştiren sınıftır.
 */
public class SlotMachine extends Scene {

	/** Ekranın adı. */
	public String baseName;
	/** Ekrandaki menü düğmelerinin adedi. */
	private int buttonCount = 0;
	/** Ekranda seçili olan düğmenin indeksi. */
	private int menuSelected = 0;
	/** Düğmelerin genişlikleri. */
	private int[] buttonWidth;
	/** Düğmelerin yükseklikleri. */
	private int[] buttonHeight;
	/** Düğme görsellerinin toplu görseldeki yatay ofsetleri. */
	private int[] iconOffsetX;
	/** Düğme görsellerinin toplu görseldeki dikey ofsetleri. */
	private int[] iconOffsetY;
	/** Düğmelerin yatay konumları. */
	private int[] buttonX;
	/** Düğmelerin dikey konumları. */
	private int[] buttonY;
	/** Düğmelerin seçilebilir olup olmadığını tutan dizi. */
	private boolean[] buttonEnabled;
	/** Jeton miktarı ve kredi miktarındaki bir rakamın genişliği (text). */
	private int digitSpacing;
	/** Jeton miktarı ve kredi miktarının dikey yüksekliği (text). */
	private int digitHeight;
	/** Rakamların toplu görseldeki yatay başlangıç noktası. */
	private int digitBaseX;
	/** Rakamların toplu görseldeki dikey başlangıç noktası. */
	private int digitBaseY;
	/** Sembol görselleri (1-6 arası indeksler kullanılır). */
	private Image[] symbolImages;
	/** İkinci rulonun yatay konumunda kullanılan genişlik. */
	private int reelStepX;
	/** Semboller için atlama adımları (y). */
	private int symbolStep;
	/** Rulolar arasındaki yatayda gerekli mesafe. */
	private int reelGap;
	/** Rulonun yerleştiği ilk yatay değer. */
	private int reelX;
	/** Rulonun yerleştiği ilk dikey değer. */
	private int reelY;
	/** Rulonun gerekli olan genişliği. */
	private int reelWidth;
	/** Rulonun gerekli olan yüksekliği. */
	private int reelHeight;
	/** Birinci rulonun üstteki sembolünün dikey konumu. */
	private int reel1TopY;
	/** Birinci rulonun ortadaki sembolünün dikey konumu. */
	private int reel1MidY;
	/** Birinci rulonun alttaki sembolünün dikey konumu. */
	private int reel1BottomY;
	/** İkinci rulonun üstteki sembolünün dikey konumu. */
	private int reel2TopY;
	/** İkinci rulonun ortadaki sembolünün dikey konumu. */
	private int reel2MidY;
	/** İkinci rulonun alttaki sembolünün dikey konumu. */
	private int reel2BottomY;
	/** Üçüncü rulonun üstteki sembolünün dikey konumu. */
	private int reel3TopY;
	/** Üçüncü rulonun ortadaki sembolünün dikey konumu. */
	private int reel3MidY;
	/** Üçüncü rulonun alttaki sembolünün dikey konumu. */
	private int reel3BottomY;
	/** Birinci rulonun tekrarlama adımları dizisindeki indeksi. */
	private int reel1Step;
	/** İkinci rulonun tekrarlama adımları dizisindeki indeksi. */
	private int reel2Step;
	/** Üçüncü rulonun tekrarlama adımları dizisindeki indeksi. */
	private int reel3Step;
	/** Birinci rulonun yavaşlama sırasında sayılan adım sayısı. */
	private int reel1Ticks;
	/** İkinci rulonun yavaşlama sırasında sayılan adım sayısı. */
	private int reel2Ticks;
	/** Üçüncü rulonun yavaşlama sırasında sayılan adım sayısı. */
	private int reel3Ticks;
	/** Birinci rulonun ortadaki sembolünün dizideki indeksi. */
	private int reel1Index;
	/** İkinci rulonun ortadaki sembolünün dizideki indeksi. */
	private int reel2Index;
	/** Üçüncü rulonun ortadaki sembolünün dizideki indeksi. */
	private int reel3Index;
	/** Atlamalar için birinci rulonun hızı. */
	private int speed1;
	/** Atlamalar için ikinci rulonun hızı. */
	private int speed2;
	/** Atlamalar için üçüncü rulonun hızı. */
	private int speed3;
	/** Birinci rulonun azami hıza ulaştığını gösterir. */
	private boolean reel1SpeedCapped;
	/** İkinci rulonun azami hıza ulaştığını gösterir. */
	private boolean reel2SpeedCapped;
	/** Üçüncü rulonun azami hıza ulaştığını gösterir. */
	private boolean reel3SpeedCapped;
	/** Birinci rulonun dönmekte olduğunu gösterir. */
	private boolean reel1Moving = false;
	/** İkinci rulonun dönmekte olduğunu gösterir. */
	private boolean reel2Moving = false;
	/** Üçüncü rulonun dönmekte olduğunu gösterir. */
	private boolean reel3Moving = false;
	/** Birinci rulodaki durma için. */
	private boolean reel1Stopping;
	/** İkinci rulodaki durma için. */
	private boolean reel2Stopping;
	/** Üçüncü rulodaki durma için. */
	private boolean reel3Stopping;
	/** Birinci rulonun durma noktasına ulaştığını gösterir; ikinci rulonun yavaşlamasını başlatır. */
	private boolean reel1Armed;
	/** İkinci rulonun durma noktasına ulaştığını gösterir; üçüncü rulonun yavaşlamasını başlatır. */
	private boolean reel2Armed;
	/**
	 * Ruloların yavaşlama adımları arasındaki gecikmeler (her rulo için dört değer).
	 */
	private int[] reelDelays = { 6, 5, 4, 1, 7, 6, 3, 2, 7, 5, 5, 1 };
	/** Birinci rulodaki toplam gecikme değeri. */
	private int delaySum0;
	/** İkinci rulodaki toplam gecikme değeri. */
	private int delaySum1;
	/** Üçüncü rulodaki toplam gecikme değeri. */
	private int delaySum2;
	/** Tur başladığından beri geçen kare adedi. */
	private int frames;
	/** Durma işlemleri. */
	private boolean reel1Finishing;
	/** Durma işlemleri. */
	private boolean reel2Finishing;
	/** Durma işlemleri. */
	private boolean reel3Finishing;
	/** Ekranda anlık gösterilecek mesaj. */
	private String message;
	/** Mesajın yaklaşık genişliği. */
	private int messageWidth;
	/** Mesajın göründüğü yatay kaydırma miktarı. */
	private int messageX;
	/** Oyuncunun kredi miktarı. */
	public static int credits;
	/** Son turda kazanılan ödül miktarı. */
	private int prize;
	/** Lambanın yatay konumu. */
	private static int lampX;
	/** Lambanın dikey konumu. */
	private static int lampY;
	/** Lambanın en fazla kayabileceği dikey miktar. */
	private static int lampMaxOffset;
	/** Lambanın geri dönmekte olduğunu gösterir. */
	private boolean lampFalling;
	/** Lamba animasyonunun sürdüğünü gösterir. */
	private boolean lampActive;
	/** Lambanın anlık dikey kayması. */
	private int lampOffset;
	/** Konfetilerin ekran üzerindeki x konumu. */
	private int confettiX;
	/** Konfetilerin ekran üzerindeki y konumu. */
	private int confettiY;
	/** Konfetilerin yerleşeceği çizim alanının genişliği. */
	private int confettiWidth;
	/** Konfetilerin yerleşeceği çizim alanının yüksekliği. */
	private int confettiHeight;
	/** Ekran üzerindeki konfeti adedi. */
	private int confettiCount;
	/** Maksimum çizilebilecek konfeti adedi. */
	private static final int MAX_CONFETTI = 100;
	/** Konfeti x noktalarının dizi gösterimi. */
	private int[] confettiXs;
	/** Konfeti y noktalarının dizi gösterimi. */
	private int[] confettiYs;
	/** Konfetiyi gösterme bayrağı. */
	private boolean confettiActive;
	/** Konfeti animasyonunun kare sayacı. */
	private int confettiFrame;
	/** Ganimet tablosunu gösterme bayrağı. */
	private boolean showingPrizeTable;
	/** Makinedeki jeton miktarı. */
	private int coins;
	/** Kredi göstergesinin dikey dayanak noktası (text). */
	private int creditsY;
	/** Kredi göstergesinin yatay dayanak noktası (text). */
	private int creditsX;
	/** Jeton göstergesinin dikey dayanak noktası (text). */
	private int coinsY;
	/** Jeton göstergesinin yatay dayanak noktası (text). */
	private int coinsX;
	/** Ruloların dönerken çevrilen toplam eleman dizisi. */
	public static int reel1Symbols[] = { 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0 };
	/** Ruloların dönerken çevrilen toplam eleman dizisi. */
	public static int reel2Symbols[] = { 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0 };
	/** Ruloların dönerken çevrilen toplam eleman dizisi. */
	public static int reel3Symbols[] = { 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0 };
	/** Birinci rulonun yavaşlamaya başlayacağı sembol indeksi. */
	private int stop1;
	/** İkinci rulonun yavaşlamaya başlayacağı sembol indeksi. */
	private int stop2;
	/** Üçüncü rulonun yavaşlamaya başlayacağı sembol indeksi. */
	private int stop3;
	/** Birinci rulonun yavaşlama adımlarını saydığını gösterir. */
	private boolean reel1Counting;
	/** İkinci rulonun yavaşlama adımlarını saydığını gösterir. */
	private boolean reel2Counting;
	/** Üçüncü rulonun yavaşlama adımlarını saydığını gösterir. */
	private boolean reel3Counting;
	/** Birinci rulonun hedef durma indeksi. */
	private int target1;
	/** İkinci rulonun hedef durma indeksi. */
	private int target2;
	/** Üçüncü rulonun hedef durma indeksi. */
	private int target3;
	/** Rulo durma sesi. */
	private Sound reelStopSound;
	/** Ödül sesi. */
	private Sound bonusSound;
	/** Ödül sesinin çalınmayı beklediğini gösterir. */
	private boolean bonusSoundPending;
	/** Rulo durma sesinin verisi. */
	public byte[] reelStopSoundData = { 2, 0x4a, 0x3a, 0x5d, 0x51, (byte) 0xc9, (byte) 0x85, (byte) 0x8d,
			(byte) 0xac, (byte) 0x80, (byte) 0xc4, 4,
			0, 9, 42, (byte) 0xc4, 21, 96, 0 };
	/** Ödül sesinin verisi. */
	public byte[] bonusSoundData = { 2, 0x4a, 0x3a, 0x5d, 0x51, (byte) 0xc9, (byte) 0x85, (byte) 0x8d,
			(byte) 0xac, (byte) 0x80, (byte) 0xc4, 4,
			0,  75, (byte)42,(byte)197, (byte)147,(byte)161, 58,21, (byte)161 , 106, 24, (byte)161 ,(byte)170, 28,(byte) 162,8,(byte)209,103, 40, 106,(byte) 134, 40, 90, (byte)133, 
		 104,78,(byte)132,(byte)232,78,(byte)132,(byte)232,86,(byte)133,(byte)168,98,(byte)134,(byte)168,114,(byte)136,35, 69, (byte)156 ,(byte)161,(byte)170,24,(byte)161,106,21,(byte)161,58,19,(byte)160, 0 }; 
	/** Turun sürdüğünü gösteren statik bayrak. */
	public static boolean spinning;
	/** Kredi miktarının saklandığı kayıt. */
	private RecordStoreWrapper store;
	/** Ses ve müziğin kapatılması ya da açılması için statik bayrak. */
	public static boolean soundMuted;
	/** Kredilerin saklandığı kayıt deposunun (RecordStoreWrapper) adı. */
	public static final String MONEY_STORE = "money";

	/**
	 * SlotMachine sınıfının kurucusu. Makineyi başlatmak için gerekli sınıfları bir isimle çağırır.
	 * 
	 * @param name
	 *            nesnenin ait olduğu isim.
	 */
	public SlotMachine(String name) {
		baseName = name;
		initState();
		initButtons();
		initLayout();
	}

	/**
	 * Genel oyun ayarlarının yapıldığı yöntem.
	 */
	private void initState() {
		reelStopSound = new Sound( reelStopSoundData, 1 ); 
		bonusSound = new Sound( bonusSoundData, 1 ); 
		digitSpacing = 4;
		digitHeight = 6;
		digitBaseX = 19;
		digitBaseY = 9;
		creditsX = 62;
		creditsY = 120;
		coinsX = 80;
		coinsY = 26;
		try {
			this.store = new RecordStoreWrapper(MONEY_STORE);
			String value = store.load();
			// The text "NO RECORD" means no saved value, and credits then start at 500. A load or
			// parse failure leaves credits at its previous value; being static, it is shared by
			// all instances.
			if (!value.equals("NO RECORD")) {

				credits = Integer.parseInt(value);

			} else {
				credits = 500;
			}
		} catch (Exception ex) {
		}

		spinning = false;
		target1 = target2 = target3 = -1;
		stop1 = stop2 = stop3 = -1;
		reel1Counting = reel2Counting = false;
		reel3Counting = false;
		message = "Jeton atmak için [1], Ana menüye dönmek için [7]'ye basınız.";
		messageWidth = 300;
		messageX = 6;
		lampX = 104;
		lampY = 41;
		lampMaxOffset = 30;
		confettiX = 0;
		confettiY = 81;
		confettiWidth = 95;
		confettiHeight = 19;
	}

	/**
	 * Ekrandaki düğmelerin konum ve boyutlarının atandığı yöntem.
	 */
	public void initButtons() {
		// There are four buttons, and render wraps menuSelected over 0..3.
		buttonCount = 4;

		// initialize button vectors
		buttonX = new int[buttonCount];
		buttonY = new int[buttonCount];
		buttonWidth = new int[buttonCount];
		buttonHeight = new int[buttonCount];
		iconOffsetX = new int[buttonCount];
		iconOffsetY = new int[buttonCount];
		buttonEnabled = new boolean[buttonCount];

		for (int index = 0; index < buttonCount; index++) {
			buttonEnabled[index] = true;
		}

		// set the button values
		buttonX[0] = 5;
		buttonY[0] = 23;
		buttonX[1] = 102;
		buttonY[1] = 84;
		buttonX[2] = 3;
		buttonY[2] = 120;
		buttonX[3] = 89;
		buttonY[3] = 120;

		buttonWidth[0] = 37;
		buttonHeight[0] = 11;
		buttonWidth[1] = 23;
		buttonHeight[1] = 14;
		buttonWidth[2] = 30;
		buttonHeight[2] = 6;
		buttonWidth[3] = 35;
		buttonHeight[3] = 6;

		iconOffsetX[0] = 19;
		iconOffsetY[0] = 25;
		iconOffsetX[1] = 19;
		iconOffsetY[1] = 37;
		iconOffsetX[2] = 19;
		iconOffsetY[2] = 17;
		iconOffsetX[3] = 19;
		iconOffsetY[3] = 1;
	}

	/**
	 * Sembol görsellerinin yüklendiği ve ruloların yerleşiminin düzenlendiği yöntem.
	 */
	private void initLayout() {
		// Slot 0 stays null, because symbol 0 is a blank that render never draws.
		symbolImages = new Image[7];
		for (int index = 1; index < 7; index++) {
			symbolImages[index] = GameUtil
					.loadImage("/obroRel/res/f_" + index + ".png");
		}

		reelStepX = 23;
		symbolStep = 15;
		reelWidth = 23;
		reelHeight = 35;
		reelX = 6;
		reelY = 42;
		reelGap = 12;

		// Index 10 holds symbol 1 with blanks on both sides, so every reel starts with that symbol
		// in the middle.
		reel1Index = 10;
		reel2Index = 10;
		reel3Index = 10;

		// The rest rows are top 37, middle 52 and bottom 67; the top row starts 5 px above the
		// clip window, which begins at 42.
		reel1TopY = reelY - (symbolStep - 10);
		reel1MidY = reelY + 10;
		reel1BottomY = reelY + symbolStep + 10;
		reel2TopY = reelY - (symbolStep - 10);
		reel2MidY = reelY + 10;
		reel2BottomY = reelY + symbolStep + 10;
		reel3TopY = reelY - (symbolStep - 10);
		reel3MidY = reelY + 10;
		reel3BottomY = reelY + symbolStep + 10;
		reel1Moving = false;
		reel2Moving = false;
		reel3Moving = false;
		reel1Stopping = false;
		reel2Stopping = false;
		reel3Stopping = false;
		frames = 0;
	}

	/**
	 * Sayının basamaklarını sağa dayalı olarak beş elemanlı bir diziye yerleştiren yöntem.
	 * 
	 * @param value
	 *            Gösterilecek sayı.
	 * @return Beş elemanlı dizi.
	 */
	private int[] splitDigits(int value) {
		// The digits are right-aligned into five slots with leading zeros, so 123 gives
		// {0,0,1,2,3}. Values must lie in 0..99999: a sixth digit drives j below 0, and a minus
		// sign cannot be parsed as a digit.
		char[] digits = String.valueOf(value).toCharArray();
		int[] arr = { 0, 0, 0, 0, 0 };
		for (int i = digits.length - 1, j = arr.length - 1; i >= 0; i--, j--) {
			arr[j] = Integer.parseInt(String.valueOf(digits[i]));
		}
		return arr;
	}

	/**
	 * Ekranı çizen, tuş girişlerini işleyen ve animasyonları ilerleten yöntemdir.
	 */
	public void render() {

		GameCanvas.backGraphics.setColor(161, 143, 120);
		GameCanvas.backGraphics.setClip(0, 0, GameUtil.screenWidth,
				GameUtil.screenHeight);
		GameCanvas.backGraphics.fillRect(0, 0, GameUtil.screenWidth,
				GameUtil.screenHeight);
		GameCanvas.backGraphics.setColor(255, 255, 255);

		// While the table is shown nothing else is drawn or advanced, so the reels and animations
		// pause until any key closes it.
		if (showingPrizeTable) {
			GameCanvas.backGraphics.drawImage(GameUtil.prizeTableImage, 0, 0,
					Graphics.TOP | Graphics.LEFT);
			if (GameUtil.keyState > 0) {
				GameUtil.clearInput();
				showingPrizeTable = false;
			}
			return;
		}

		GameCanvas.backGraphics.drawImage(GameUtil.bgImage, 0, 0,
				Graphics.TOP | Graphics.LEFT);

		// The clip limits drawing to the selected button's rectangle, and the sheet is offset so
		// that its point (iconOffsetX, iconOffsetY) lands on the button's corner.
		GameCanvas.backGraphics.setClip(buttonX[menuSelected],
				buttonY[menuSelected], buttonWidth[menuSelected],
				buttonHeight[menuSelected]);
		GameCanvas.backGraphics.drawImage(GameUtil.gameMenuItemsImage,
				buttonX[menuSelected] - iconOffsetX[menuSelected], buttonY[menuSelected]
						- iconOffsetY[menuSelected], Graphics.TOP | Graphics.LEFT);

		// each check clears the input before the next one is read
		boolean left = (((GameUtil.keyState & GameUtil.BIT_1) > 0) || ((GameUtil.keyState & GameUtil.BIT_4) > 0));
		if (left)
			GameUtil.clearInput();
		boolean right = (((GameUtil.keyState & GameUtil.BIT_2) > 0) || ((GameUtil.keyState & GameUtil.BIT_8) > 0));
		if (right)
			GameUtil.clearInput();

		if (left) {
			menuSelected--;
			if (menuSelected < 0)
				menuSelected = buttonCount - 1;
			// The wrap loops need at least one enabled button or they never end; initButtons
			// enables all four.
			while (!buttonEnabled[menuSelected]) {
				menuSelected--;
				if (menuSelected < 0)
					menuSelected = buttonCount - 1;
			}
		}

		if (right) {
			menuSelected++;
			if (menuSelected >= buttonCount)
				menuSelected = 0;
			while (!buttonEnabled[menuSelected]) {
				menuSelected++;
				if (menuSelected >= buttonCount)
					menuSelected = 0;
			}
		}

		if ((GameUtil.keyState & GameUtil.BIT_16) > 0) {
			GameUtil.clearInput();

			// The indices match the buttons set up in initButtons: 0 inserts a coin, 1 spins, 2
			// shows the prize table and 3 cashes out.
			switch (menuSelected) {
			case 0: {
				insertCoin();
				break;
			}
			case 1: {
				startSpin();
				break;
			}
			case 2: {
				// The prize image is loaded only when absent. The menu images are released and
				// garbage is collected first, so their memory can be reclaimed before the load;
				// cashOut drops prizeTableImage again.
				if (GameUtil.prizeTableImage == null) {
					GameUtil.menuItemsImage = null;
					GameUtil.menuBackground = null;
					GameUtil.collectGarbage();
					GameUtil.prizeTableImage = GameUtil.loadImage("/obroRel/res/odul.png");
				}
				showingPrizeTable = true;
				break;
			}
			case 3: {
				cashOut();
				break;
			}
			}
			// Returning here skips the counters, reels, lamp and confetti for this frame.
			this.beginFrame();
			return;
		} else if ((GameUtil.keyState & GameUtil.BIT_1024) > 0) {
			GameUtil.clearInput();
			insertCoin();

		} else if ((GameUtil.keyState & GameUtil.BIT_4096) > 0) {
			GameUtil.clearInput();
			startSpin();
		} else if ((GameUtil.keyState & GameUtil.BIT_65536) > 0) {
			GameUtil.clearInput();
			cashOut();
		} else if ((GameUtil.keyState & GameUtil.BIT_262144) > 0) {
			GameUtil.clearInput();
			if (GameUtil.prizeTableImage == null) {
				GameUtil.menuItemsImage = null;
				GameUtil.menuBackground = null;
				GameUtil.collectGarbage();
				GameUtil.prizeTableImage = GameUtil.loadImage("/obroRel/res/odul.png");
			}
			showingPrizeTable = true;
		}

		int[] digits = splitDigits(coins);

		int[] creditDigits = splitDigits(credits);

		// Each digit cell is clipped to 4x6 px, and the sheet is shifted so that glyph d, at sheet
		// x digitBaseX + 4d, lands in the cell. Example: coins digit 3 in slot 0 draws the
		// sheet at x 80 - 31 = 49 and y 26 - 9 = 17.
		for (int i = 0; i < digits.length; i++) {
			GameCanvas.backGraphics.setClip(coinsX + (i * digitSpacing), coinsY,
					digitSpacing, digitHeight);
			GameCanvas.backGraphics.drawImage(GameUtil.gameMenuItemsImage,
					(coinsX + (i * digitSpacing))
							- (digitBaseX + digits[i] * digitSpacing), coinsY
							- digitBaseY, Graphics.TOP | Graphics.LEFT);

			GameCanvas.backGraphics.setClip(creditsX + (i * digitSpacing), creditsY,
					digitSpacing, digitHeight);
			GameCanvas.backGraphics.drawImage(GameUtil.gameMenuItemsImage,
					(creditsX + (i * digitSpacing))
							- (digitBaseX + creditDigits[i] * digitSpacing), creditsY
							- digitBaseY, Graphics.TOP | Graphics.LEFT);
		}

		GameCanvas.backGraphics.setClip(6, 104, 116, 14);
		if (message.length() > 0) {

			// Once the text has left the strip on the left, it restarts at the right edge. Only
			// messages whose set width exceeds the screen scroll; others stay at messageX.
			if (messageX < -(messageWidth + 6))
				messageX = GameUtil.screenWidth;

			if (messageWidth > GameUtil.screenWidth)
				messageX -= 2;

			Font fnt = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			GameCanvas.backGraphics.setFont(fnt);
			GameCanvas.backGraphics.drawString(message, messageX, 104,
					Graphics.TOP | Graphics.LEFT);
		}

		// Each reel shows three rows: the entry before the index on top, the index itself in the
		// middle and the next entry below, wrapping at both ends of the 22-entry strip. Entry 0 is
		// a blank gap and is never drawn.
		GameCanvas.backGraphics.setClip(reelX, reelY, reelWidth, reelHeight);
		if ((reel1Index - 1) < 0) {

			if (reel1Symbols[reel1Symbols.length - 1] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel1Symbols[reel1Symbols.length
								- 1]], reelX, reel1TopY, Graphics.TOP
								| Graphics.LEFT);
		} else {
			if (reel1Symbols[reel1Index - 1] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel1Symbols[reel1Index - 1]],
						reelX, reel1TopY, Graphics.TOP | Graphics.LEFT);
		}

		if (reel1Symbols[reel1Index] != 0)
			GameCanvas.backGraphics.drawImage(
					symbolImages[reel1Symbols[reel1Index]], reelX, reel1MidY,
					Graphics.TOP | Graphics.LEFT);

		if ((reel1Index + 1) >= reel1Symbols.length) {
			if (reel1Symbols[0] != 0)
				GameCanvas.backGraphics.drawImage(symbolImages[reel1Symbols[0]],
						reelX, reel1BottomY, Graphics.TOP | Graphics.LEFT);
		} else {
			if (reel1Symbols[reel1Index + 1] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel1Symbols[reel1Index + 1]],
						reelX, reel1BottomY, Graphics.TOP | Graphics.LEFT);
		}

		// The overlay sits at reelY + reelHeight / 2 = 59, the middle of the 35 px window.
		GameCanvas.backGraphics.drawImage(GameUtil.barOverImage, reelX, reelY + reelHeight / 2,
				Graphics.TOP | Graphics.LEFT);

		// Reel 2 sits at x 6 + 23 + 12 = 41.
		GameCanvas.backGraphics.setClip(reelX + reelStepX + reelGap, reelY, reelWidth,
				reelHeight);
		if ((reel2Index - 1) < 0) {
			if (reel2Symbols[(reel2Symbols.length - 1)] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel2Symbols[reel2Symbols.length
								- 1]], reelX + reelStepX + reelGap,
						reel2TopY, Graphics.TOP | Graphics.LEFT);
		} else {
			if (reel2Symbols[(reel2Index - 1)] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel2Symbols[(reel2Index - 1)]],
						reelX + reelStepX + reelGap, reel2TopY, Graphics.TOP
								| Graphics.LEFT);
		}

		if (reel2Symbols[reel2Index] != 0)
			GameCanvas.backGraphics.drawImage(
					symbolImages[reel2Symbols[reel2Index]], reelX + reelStepX
							+ reelGap, reel2MidY, Graphics.TOP | Graphics.LEFT);

		if ((reel2Index + 1) >= reel2Symbols.length) {
			if (reel2Symbols[0] != 0)
				GameCanvas.backGraphics.drawImage(symbolImages[reel2Symbols[0]],
						reelX + reelStepX + reelGap, reel2BottomY, Graphics.TOP
								| Graphics.LEFT);
		} else {
			if (reel2Symbols[(reel2Index + 1)] != 0)
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel2Symbols[(reel2Index + 1)]],
						reelX + reelStepX + reelGap, reel2BottomY, Graphics.TOP
								| Graphics.LEFT);
		}

		GameCanvas.backGraphics.drawImage(GameUtil.barOverImage, reelX + reelWidth + reelGap,
				reelY + reelHeight / 2, Graphics.TOP | Graphics.LEFT);

		// Reel 3 is drawn at x 76, while its clip and overlay start at 74.
		GameCanvas.backGraphics.setClip(reelX + 2 * (reelWidth + reelGap) - 2, reelY,
				reelWidth, reelHeight);

		if ((reel3Index - 1) < 0) {
			if (reel3Symbols[(reel3Symbols.length - 1)] != 0) {
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel3Symbols[(reel3Symbols.length - 1)]],
						reelX + (2 * (reelWidth + reelGap)), reel3TopY, Graphics.TOP
								| Graphics.LEFT);
			}

		} else {
			if (reel3Symbols[(reel3Index - 1)] != 0) {
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel3Symbols[(reel3Index - 1)]], reelX
								+ (2 * (reelWidth + reelGap)), reel3TopY, Graphics.TOP
								| Graphics.LEFT);
			}
		}

		if (reel3Symbols[reel3Index] != 0) {
			GameCanvas.backGraphics.drawImage(symbolImages[reel3Symbols[reel3Index]],
					reelX + (2 * (reelWidth + reelGap)), reel3MidY,
					Graphics.TOP | Graphics.LEFT);
		}

		if ((reel3Index + 1) >= reel3Symbols.length) {
			if (reel3Symbols[0] != 0) {
				GameCanvas.backGraphics.drawImage(symbolImages[reel3Symbols[0]], reelX
						+ (2 * (reelWidth + reelGap)), reel3BottomY, Graphics.TOP
						| Graphics.LEFT);
			}
		} else {
			if (reel3Symbols[(reel3Index + 1)] != 0) {
				GameCanvas.backGraphics.drawImage(
						symbolImages[reel3Symbols[(reel3Index + 1)]], reelX
								+ (2 * (reelWidth + reelGap)), reel3BottomY,
						Graphics.TOP | Graphics.LEFT);
			}
		}

		GameCanvas.backGraphics.drawImage(GameUtil.barOverImage, reelX + 2
				* (reelWidth + reelGap) - 2, reelY + reelHeight / 2, Graphics.TOP
				| Graphics.LEFT);

		if (reel1Moving) {
			if (!reel1Stopping) {
				// Speed is doubled into pixels per frame, so speeds 2 to 5 move the rows 4 to 10
				// px.
				reel1TopY += speed1 * 2;
				reel1MidY += speed1 * 2;
				reel1BottomY += speed1 * 2;
			} else if (reel1Stopping) {
				// While stopping, the rows creep 2 px per frame until the top row is back at reelY
				// - 5 = 37, then snap to the rest rows 37, 52 and 67.
				reel1TopY += 2;
				reel1MidY += 2;
				reel1BottomY += 2;
				if (reel1TopY >= reelY - (symbolStep - 10)) {

					if ((reelStopSound != null) && (soundMuted == false))
						GameUtil.playSound(reelStopSound);

					reel1TopY = reelY - (symbolStep - 10);
					reel1MidY = reelY + 10;
					reel1BottomY = reelY + symbolStep + 10;
					reel1Moving = false;
					reel1Stopping = false;

				}
			}

			// Once the top row passes reelY, each row moves up one 15 px slot and the index drops
			// by one, so the previous symbol becomes the middle one and the strip appears to
			// scroll down. Example: a top row at 43 becomes 28, the middle row takes 43, and the
			// bottom row takes the old middle.
			if (reel1TopY > reelY) {
				// Each shift raises the speed by one until it reaches 5. From the start value of 2
				// that takes three shifts, and the fourth sets reel1SpeedCapped, so the speed is
				// not raised again this round.
				if (!reel1SpeedCapped)
					adjustSpeed(1);

				int temp1 = reel1TopY;
				int temp2 = reel1MidY;

				reel1TopY = temp1 - symbolStep;
				reel1MidY = temp1;
				reel1BottomY = temp2;
				reel1Index--;

				if (reel1Index < 0)
					reel1Index = (reel1Symbols.length - 1);

				if (!reel1Finishing) {
					// Reaching stop1 starts the countdown on this same shift, so this shift
					// already counts as the first tick. Each group of ticks from reelDelays[0..3]
					// takes one unit of speed off. After the group at step 3, the next shift makes
					// the last decelerateReel1 call. From the cap of 5, four calls lower the speed
					// to 1 and the fifth sets reel1Stopping, with the middle symbol at target1.
					if (reel1Index == stop1) {
						decelerateReel1();
						reel1Counting = true;
						reel1Armed = true;
					}
					if (reel1Counting) {
						reel1Ticks++;
						if (reel1Ticks == reelDelays[reel1Step]) {
							if (reel1Step == 3) {
								reel1Finishing = true;
							} else
								decelerateReel1();
							reel1Ticks = 0;
							reel1Step++;
						}
					}
				} else {
					decelerateReel1();
					reel1Finishing = false;
				}
			}
		}

		// frames counts render calls while spinning, so reel 2 starts moving on the fourth frame
		// and reel 3 on the fifth.
		if (reel2Moving && frames > 2) {

			if (!reel2Stopping) {
				reel2TopY += speed2 * 2;
				reel2MidY += speed2 * 2;
				reel2BottomY += speed2 * 2;
			} else if (reel2Stopping) {
				reel2TopY += 2;
				reel2MidY += 2;
				reel2BottomY += 2;
				if (reel2TopY >= reelY - (symbolStep - 10)) {
					reel2TopY = reelY - (symbolStep - 10);
					reel2MidY = reelY + 10;
					reel2BottomY = reelY + symbolStep + 10;
					reel2Stopping = false;
					reel2Moving = false;

					if ((reelStopSound != null) && (soundMuted == false))
						GameUtil.playSound(reelStopSound);

				}
			}

			if (reel2TopY > reelY) {
				if (!reel2SpeedCapped)
					adjustSpeed(2);

				int temp1 = reel2TopY;
				int temp2 = reel2MidY;

				reel2TopY = temp1 - symbolStep;
				reel2MidY = temp1;
				reel2BottomY = temp2;
				reel2Index--;

				if (reel2Index < 0)
					reel2Index = (reel2Symbols.length - 1);

				if (!reel2Finishing) {
					// Reel 2 counts down only after reel 1 has reached stop1. If reel 2 meets
					// stop2 before that, the match is ignored and the reel needs another turn of
					// 22 positions, so its countdown never starts before reel 1's.
					if (reel1Armed) {
						if (reel2Index == stop2) {
							decelerateReel2();
							reel2Counting = true;
							reel2Armed = true;
						}
						if (reel2Counting) {
							reel2Ticks++;
							if (reel2Ticks == reelDelays[reel2Step]) {
								if (reel2Step == 7) {
									reel2Finishing = true;
								} else
									decelerateReel2();
								reel2Ticks = 0;
								reel2Step++;
							}
						}
					}
				} else {
					decelerateReel2();
					reel2Finishing = false;
				}
			}
		}

		if (reel3Moving && frames > 3) {

			if (!reel3Stopping) {
				this.reel3TopY += speed3 * 2;
				this.reel3MidY += speed3 * 2;
				this.reel3BottomY += speed3 * 2;

			} else if (reel3Stopping) {
				this.reel3TopY += 2;
				this.reel3MidY += 2;
				this.reel3BottomY += 2;

				if (this.reel3TopY >= reelY - (symbolStep - 10)) {
					this.reel3TopY = (reelY - (symbolStep - 10));
					this.reel3MidY = (reelY + 10);
					this.reel3BottomY = (reelY + symbolStep + 10);
					this.reel3Moving = false;
					this.reel3Stopping = false;
					
					// This is set even when prize is 0. Once a round has started, the confetti pass
					// is the only place in this class that clears spinning, and without that no
					// new spin or cash-out is accepted.
					confettiActive = true;
					coins += prize;
					// prize holds whatever setPrize last stored, and it has just been added to
					// coins, once per round. Values not listed here leave the previous message
					// showing.
					switch (prize) {
					case 2: {
						message = "Tebrikler!!! Bir Kiraz yakaladınız ve 2 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 10: {
						message = "Tebrikler!!! İki Kiraz yakaladınız ve 10 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 25: {
						message = "Tebrikler!!! Üç Muz yakaladınız ve 25 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 50: {
						message = "Tebrikler!!! Üç Portakal yakaladınız ve 50 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 100: {
						message = "Tebrikler!!! Üç Üzüm yakaladınız ve 100 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 200: {
						message = "Tebrikler!!! Üç Şeftali yakaladınız ve 200 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 1000: {
						message = "Tebrikler!!! Üç Kiraz yakaladınız ve 1000 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					case 5000: {
						message = "Jackpot !!! 5000 Jeton kazandınız.";
						messageWidth = 300;
						break;
					}
					}



					if ((reelStopSound != null) && (soundMuted == false))
						GameUtil.playSound(reelStopSound);

				}
			}

			if (this.reel3TopY > reelY) {

				if (!this.reel3SpeedCapped)
					adjustSpeed(3);

				int temp1 = this.reel3TopY;
				int temp2 = this.reel3MidY;

				this.reel3TopY = temp1 - symbolStep;
				this.reel3MidY = temp1;
				this.reel3BottomY = temp2;
				reel3Index--;

				if (reel3Index < 0)
					reel3Index = (reel3Symbols.length - 1);

				if (!this.reel3Finishing) {
					// Reel 3 is held back the same way behind reel2Armed.
					if (reel2Armed) {
						if (reel3Index == stop3) {
							decelerateReel3();
							reel3Counting = true;
						}
						if (reel3Counting) {
							reel3Ticks++;
							if (reel3Ticks == this.reelDelays[reel3Step]) {
								if (reel3Step == 11) {
									this.reel3Finishing = true;
								} else
									decelerateReel3();
								reel3Ticks = 0;
								reel3Step++;
							}
						}
					}
				} else {
					decelerateReel3();
					reel3Finishing = false;
				}
			}
		}

		if (spinning)
			this.frames++;

		// The lamp slides down 10 px per frame until lampOffset equals lampMaxOffset exactly (0,
		// 10, 20, 30), so lampMaxOffset has to stay a multiple of 10. It then moves back 25 px per
		// frame: 30, 5, then -20, which is reset to 0.
		if (lampActive == true) {
			if (!lampFalling) {
				lampOffset += 10;
				if (lampOffset == lampMaxOffset) {
					lampFalling = true;
				}
			} else {
				lampOffset -= 25;
				if (lampOffset < 0) {
					lampActive = false;
					lampOffset = 0;
				}
			}
		}

		// The clip shrinks by the offset, so the bottom edge of the 17x34 lamp area stays at y 75
		// as it slides.
		GameCanvas.backGraphics.setClip(lampX, lampY + lampOffset, 17, 34 - lampOffset);
		GameCanvas.backGraphics.drawImage(GameUtil.gameMenuItemsImage, lampX, lampY
				+ lampOffset, Graphics.TOP | Graphics.LEFT);

		if (confettiActive == true) {

			// The bonus sound plays once per round, on the first confetti frame after setPrize
			// asked for it.
			if (bonusSoundPending == true) {
				if ((bonusSound != null) && (soundMuted == false))
					GameUtil.playSound(bonusSound);
				bonusSoundPending = false;
			}

			GameCanvas.backGraphics.setClip(confettiX, confettiY, confettiWidth,
					confettiHeight);

			// The generator is reseeded from the clock on every frame, so two frames within the
			// same millisecond repeat the same numbers.
			Date today = new Date();

			Random rand = new Random(today.getTime());

			int xStartRandomRange = 30;
			int xStartOffset = 25;
			int yRange = 7;
			int frameLimit = 16;

			// Prizes above 10 get a wider, slower shower: x is redrawn each frame in 0..84, coins
			// fall 3 px per frame, and the shower lasts 33 frames. Smaller prizes drift by -11..11
			// in x, fall 7 px per frame and last 17 frames.
			if (prize > 10) {
				xStartRandomRange = 10;
				xStartOffset = 5;
				yRange = 3;
				frameLimit = 32;
			}

			for (int index = 0; index < confettiCount; index++) {
				GameCanvas.backGraphics.drawImage(GameUtil.coinImage,
						confettiXs[index] + xStartOffset, confettiY
								- confettiYs[index], Graphics.TOP | Graphics.LEFT);

				confettiYs[index] -= yRange;

				int temp = 0;

				if (prize > 10) {
					temp = rand.nextInt()
							% (confettiWidth - xStartRandomRange);
					// Java's % keeps the sign of the dividend, so a negative remainder is shifted
					// back into 0..84.
					if (temp < 0)
						temp += (confettiWidth - xStartRandomRange);
					confettiXs[index] = temp;
				} else {
					temp = rand.nextInt() % 12;
					confettiXs[index] += temp;
				}

			}

			confettiFrame++;

			// Clearing spinning here is what lets startSpin and cashOut act again.
			if (confettiFrame > frameLimit) {
				SlotMachine.spinning = false;
				confettiActive = false;
			}
		}
	}

	/**
	 * Her bir tur başında ayarların ya da nesnelerin ilk konumlarına döndürülmesi işlemidir. Ve ilgili mesajın konulması ve konfetilerin
	 * görünürlüğünün kaldırılması gibi.
	 */
	private void resetRound() {
		speed1 = 2;
		speed2 = 2;
		speed3 = 2;
		reel1Stopping = false;
		reel2Stopping = false;
		reel3Stopping = false;
		reel1Armed = false;
		reel2Armed = false;
		// A stop value of -1 never matches an index (0..21), so the reels keep spinning until
		// setStopTargets supplies real targets.
		target1 = target2 = target3 = -1;
		stop1 = stop2 = stop3 = -1;
		reel1Counting = reel2Counting = false;
		reel3Counting = false;
		frames = 0;

		computeDelaySums();

		reel1Step = 0;
		// Each reel reads its own group of four reelDelays entries: reel 1 uses 0-3, reel 2 uses
		// 4-7 and reel 3 uses 8-11. The checks for steps 3, 7 and 11 in render mark the last entry
		// of each group.
		reel2Step = 4;
		reel3Step = 8;
		reel1Ticks = 0;
		reel2Ticks = 0;
		reel3Ticks = 0;
		reel1Finishing = false;
		reel2Finishing = false;
		reel3Finishing = false;
		message = "Kolu Çekmek için [3], Ödül tablosunu görmek için [9] ‘a basınız.";
		messageWidth = 300;
		messageX = 6;
		prize = 0;
		lampFalling = false;
		lampActive = true;
		lampOffset = 0;
		confettiActive = false;
		confettiFrame = 0;
		confettiCount = 0;

		reel1SpeedCapped = reel2SpeedCapped = reel3SpeedCapped = false;
		this.bonusSoundPending = false;
	}

	/**
	 * Her rulonun gecikme değerlerinin toplamını hesaplayan yöntem.
	 */
	private void computeDelaySums() {
		// With the current reelDelays the sums are 16, 18 and 18. setStopTargets depends on them,
		// so they must be current before it is called.
		delaySum0 = 0;
		delaySum1 = 0;
		delaySum2 = 0;

		for (int i = 0; i < 4; i++) {
			delaySum0 += reelDelays[i];
			delaySum1 += reelDelays[i + 4];
			delaySum2 += reelDelays[i + 8];
		}
	}

	/**
	 * Makinenin başındaki ilk rulonun durma işleminin gerçekleştirildiği yardımcı yöntem.
	 * 
	 * @return rulo durma aşamasına geçtiyse true.
	 */
	public boolean decelerateReel1() {
		boolean stopReel = false;
		if (speed1 <= 1) {
			this.reel1Stopping = true;
			stopReel = true;
		} else
			speed1--;

		return stopReel;
	}

	/**
	 * Makinenin başındaki ikinci rulonun durma işleminin gerçekleştirildiği yardımcı yöntem.
	 * 
	 * @return rulo durma aşamasına geçtiyse true.
	 */
	public boolean decelerateReel2() {
		boolean stopReel = false;
		if (speed2 <= 1) {
			this.reel2Stopping = true;
			stopReel = true;
		} else
			speed2--;
		return stopReel;
	}

	/**
	 * Makinenin başındaki üçüncü rulonun durma işleminin gerçekleştirildiği yardımcı yöntem.
	 * 
	 * @return rulo durma aşamasına geçtiyse true.
	 */
	public boolean decelerateReel3() {
		boolean stopReel = false;
		if (speed3 <= 1) {
			this.reel3Stopping = true;
			stopReel = true;
		} else
			speed3--;
		return stopReel;
	}

	/**
	 * Ruloların hızı sınırına ulaştığında yapacağı işlemlerin gerçekleştirildiği hız yönetim yöntemi.
	 * 
	 * @param wheel
	 *            hızı ayarlanacak olan rulo değeri.
	 */
	private void adjustSpeed(int wheel) {
		switch (wheel) {
		case 1: {
			if (speed1 < 5)
				speed1++;
			else
				reel1SpeedCapped = true;
			break;
		}
		case 2: {
			if (speed2 < 5)
				speed2++;
			else
				reel2SpeedCapped = true;
			break;
		}
		case 3: {
			if (speed3 < 5)
				speed3++;
			else
				reel3SpeedCapped = true;
			break;
		}
		}
	}

	/**
	 * Oyun esnasında ana menüdeki jeton at işlemi.
	 */
	private void insertCoin() {
		// One credit becomes one coin in the machine, and the new credit total is saved; a failed
		// save is ignored. With no credits left, credits is reset to 500, and that reset is not
		// written to the store here.
		if (credits >= 1) {
			message = "Kolu Çekmek için [3], Ödül tablosunu görmek için [9] ‘a basınız.";
			messageWidth = 300;
			messageX = 6;
			coins += 1;
			credits -= 1;
			try {
				this.store = new RecordStoreWrapper(MONEY_STORE);
				store.save(String.valueOf(credits));

			} catch (Exception ex) {
			}
		} else {
			message = "Oyuna devam edebilecek krediniz kalmadı. İflas ettiniz!!!";
			messageWidth = 250;
			messageX = 6;
			credits = 500;

		}
	}

	/**
	 * Kredinin geri alınıp ana menüye dönülmesi işlemi.
	 */
	private void cashOut() {
		// This is ignored while a round runs, since coins still receive the prize when reel 3
		// stops.
		if (!SlotMachine.spinning) {
			if (GameUtil.prizeTableImage != null)
				GameUtil.prizeTableImage = null;
			// The store is opened before credits change, so if opening throws, credits and
			// coins stay as they were.
			try {
				this.store = new RecordStoreWrapper(MONEY_STORE);
				credits += coins;
				coins = 0;
				store.save(String.valueOf(credits));

			} catch (Exception ex) {
			}
			GameUtil.collectGarbage();
			message = "Kolu Çekmek için [3], Ödül tablosunu görmek için [9] ‘a basınız.";
			messageWidth = 300;
			messageX = 6;
			GameUtil.midlet.onSelected(this, baseName + ".Selected", 0);
		}
	}

	/**
	 * Kazanılan ödülü kaydeder; ödül varsa konfetileri hazırlar ve ödül sesini bekletir.
	 * 
	 * @param value
	 *            kazanılan ödül miktarı.
	 */
	public void setPrize(int value) {
		this.prize = value;
		GameUtil.collectGarbage();
		// A zero prize spawns no coins and no bonus sound; the round still ends through the
		// confetti pass.
		if (value > 0) {
			spawnConfetti(value);
			bonusSoundPending = true;
		}
	}

	/**
	 * Ekranda gösterilecek konfetilerin döşenmesini gerçekleştiren yöntem.
	 * 
	 * @param count
	 *            konfeti sayısı.
	 */
	private void spawnConfetti(int count) {
		Date today = new Date();
		Random rand = new Random(today.getTime());

		this.confettiCount = count;
		// There is one coin per prize unit, up to 100: a prize of 25 gives 25 coins, while 1000
		// and 5000 both give 100.
		if (this.confettiCount > MAX_CONFETTI)
			confettiCount = MAX_CONFETTI;

		// get vectors
		this.confettiXs = new int[confettiCount];
		this.confettiYs = new int[confettiCount];

		int startX = 0, startY = 0;
		int xStartRandomRange = 30;
		int yStartRandomRange = 30;

		// Prizes above 10 start their coins at x 0..84 and y 0..98, instead of x 0..64 and y
		// 0..48.
		if (count > 10) {
			xStartRandomRange = 10;
			yStartRandomRange = 80;
		}

		for (int index = 0; index < confettiCount; index++) {
			// randomize the x start position
			startX = rand.nextInt() % (confettiWidth - xStartRandomRange);
			if (startX < 0)
				startX += (confettiWidth - xStartRandomRange);
			// randomize the y start position
			startY = rand.nextInt() % (confettiHeight + yStartRandomRange);
			if (startY < 0)
				startY += (confettiHeight + yStartRandomRange);
			// set the position
			this.confettiXs[index] = startX;
			this.confettiYs[index] = startY;
		}
	}

	/**
	 * Ruloların kazancının ekran üzerinde durma pozisyonlarının tespit edildiği yöntem.
	 * 
	 * @param target1
	 *            ilk ruloya ait durma pozisyonu.
	 * @param target2
	 *            ikinci ruloya ait durma pozisyonu.
	 * @param target3
	 *            üçüncü ruloya ait durma pozisyonu.
	 */
	public void setStopTargets(int target1, int target2, int target3) {
		this.target1 = target1;
		this.target2 = target2;
		this.target3 = target3;
		// stop1 lies delaySum0 shifts ahead of target1 in the counting direction, because the
		// index drops by one per shift and the countdown from stop1 takes that many shifts.
		// Example: target1 10 and delaySum0 6+5+4+1 = 16 give stop1 = 26 % 22 = 4; sixteen further
		// shifts take the index to 4 - 16 = -12, which wraps to 10.
		this.stop1 = (this.target1 + delaySum0) % (reel1Symbols.length);
		// With delaySum1 = 7+6+3+2 = 18, a target2 of 5 gives stop2 = 23 % 22 = 1.
		this.stop2 = (this.target2 + delaySum1) % (reel2Symbols.length);
		this.stop3 = (this.target3 + delaySum2) % (reel3Symbols.length);
	}

	/**
	 * Jeton olduğu süre boyunca kolu çekmek için gerekli işlemlerin yapılmasını ve animasyonların başlatılmasını gerektiren yöntem.
	 */
	private void startSpin() {
		// A spin costs one of the coins, not a credit, and presses during a round are
		// ignored.
		if (coins > 0) {
			if (!spinning) {
				// This sets device light 0 to level 99.
				DeviceControl.setLights(0, 99);
				GameUtil.collectGarbage();
				coins -= 1;
				// resetRound runs before the moving flags are set, so every reel starts at speed 2
				// with cleared stop targets.
				resetRound();
				spinning = true;
				reel1Moving = true;
				reel2Moving = true;
				reel3Moving = true;
				new SlotSpinner(this);
			}
		} else {
			message = "Oyuna devam edebilmek için lütfen jeton atın.";
			messageWidth = 210;
			messageX = 6;
		}
	}
}
