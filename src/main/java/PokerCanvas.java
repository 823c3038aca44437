/*
 * Runs a four-seat card game on a full-screen canvas, driven by one thread and the screen field.
 * run() repaints at a speed-dependent interval; paint() sends each frame to one draw method chosen
 * by screen, and keyPressed sends each key to one handler chosen by the same field. Each round
 * shuffles one 52-card deck, deals seven cards per seat and rates every seat's best five cards for
 * the showdown. Dealing and betting are then animated; computer seats act from a strategy and seat
 * 0 acts from a six-cell menu. Settling a round moves money between funds and the seat totals,
 * changes each country's defence score, recomputes the eight-country ranking and writes the save
 * records. Image groups are loaded into shared arrays before a screen opens and nulled when it
 * closes, and screen 30 stands for the loading pause because paint and keyPressed have no case for
 * it.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 德州扑克游戏Canvas
 * 扑克游戏画布类
 * 负责绘制游戏界面和处理用户输入
 *
 * Full-screen canvas for a four-seat card game; handRanks, players, landingY and chipTiers
 * are all indexed by seat 0 to 3.
 *
 * Full-screen canvas that runs the story pages, match setup, the info panel and the flow between
 * rounds. Which view is shown depends on screen and page.
 */
// 扑克游戏画布：状态机、绘制与按键处理。
public class PokerCanvas extends FullCanvas implements Runnable {
    /**
     * Only the constructor uses this handle, to create the "Poker" store if it is missing and
     * close it again. saveGame and loadGame open and close their own local handle on every call.
     */
    public RecordStore recordStore = null;
    /**字体*/
    public Font font = Font.getDefaultFont();
    public int screenState = 0;
    // set to force a single redraw of the current screen while paused
    public boolean redrawPaused = false;
    /**
     * keyPressed sets this on any key. run() polls it during the logo screen so that a key press
     * cuts the two-second logo wait short; nothing here clears it afterwards.
     */
    public boolean keyReceived = false;

    // 国家数据
    /**
     * Index 0 is the player's country. Purchases only ever raise defensePower[0], and the three
     * arrays below share this 0..7 indexing.
     * There are 8 names, matching the lengths of defensePower and ranks.
     */
    public String[] countryNames = {
        "\u724c\u56fd","\u7f8e\u56fd","\u6cd5\u56fd","\u82f1\u56fd","\u5fb7\u56fd","\u52a0\u62ff\u5927","\u65e5\u672c","\u4fc4\u7f57\u65af"
    };
    /**
     * drawEnding shows three entries per ending page for pages 0 to 4, so it reads entries 0 to 14
     * of these 18; handleEndingKey leaves the ending after page 4, so the last three entries are
     * never drawn.
     */
    public String[] storyLines = {
        "\u606d\u559c!", "\u56fd\u5bb6\u9632\u5fa1\u6f5c\u529b", "\u4f20\u8bf4\u4e2d\uff0c\u6211","\u4eec\u56fd\u5bb6\u66fe\u88ab", "\u5217\u4e3a\u4e16\u754c\u4e0a",
        "\u6700\u5f3a\u7684\u56fd\u5bb6\u3002", "\u957f\u671f\u7ecf\u6d4e\u4e0d", "\u666f\u6c14\u7684\u72b6\u6001","\u5df2\u7ecf\u6d88\u5931,", "\u6211\u56fd\u5904\u4e8e\u9886",
        "\u5148\u5730\u4f4d\u3002", "", "\u6574\u4e2a\u56fd\u6c11\u90fd\u5728", "\u5c0a\u656c\u4f60\u3002","\u4ece\u73b0\u5728\u5f00\u59cb", "\u8bf7\u60a8\u6311\u6218\u6700",
        "\u9ad8\u7684\u7eaa\u5f55\u5427\uff01",""
    };

    // 主菜单
    public String[] menuItems = {
        "\u6e38\u620f\u5f00\u59cb", "\u56fd\u5bb6\u4fe1\u606f", "\u5e2e\u52a9", "\u5173\u4e8e", "\u6e38\u620f\u8bbe\u7f6e", "\u6e38\u620f\u7ed3\u675f"
    };

    // 8个国家的国防能力数值
    public int[] defensePower = new int[8];
    /**排名*/
    public int[] ranks = new int[8];
    /** 0 until the story is seen, 1 after it, 100 after the ending (record 1) */
    public int gameProgress = 0;
    /**
     * Highlighted main-menu row, 0 to 5, matching menuItems. handleMainKey wraps it at both ends,
     * and enterMenu(1) resets it to 0 while enterMenu(0) keeps the previous position.
     */
    public int menuIndex = 0;
    /**
     * Page shown by drawRules, 0 to 7. handleHelpKey and handleHelpPanelKey both wrap it in that
     * range, and each help screen starts again from page 0 when it opens.
     */
    public int helpPage = 0;
    public int roundNumber = 1;
    public int progress = 100;
    public int subState = 0;
    public int animState = 0;
    public int countryIndex;
    public boolean active = false;
    public boolean needsRepaint = false;
    // dealing stage; findLeader looks at 2, 3 or 4 shown cards depending on it
    public int cardsDealt = 0;
    /**
     * enterMenu clears this; drawMainMenu adds the loading overlay on top of the menu only while
     * it is 1.
     */
    public int loadingShown = 0;
    /**
     * handleDialogKey sets this from the arrow keys: down gives 10 (seat 0), left 11, up 12 and
     * right 13. drawPlayerInfo subtracts 10 to pick the seat, and select clears it back to 0
     * before doing anything else.
     */
    public int infoPanel = 0;
    public int level = 0;
    public int gamePhase = 0;
    public boolean gameOver = false;
    /**
     * exitApp calls destroyApp and then notifyDestroyed on this reference, so it has to be set by
     * the constructor before the exit entry can be chosen.
     */
    public PatrioticPoker midlet = null;
    //** 缓冲 */
    public Graphics screenGraphics = null;
    /**
     * paint stores its Graphics argument here on every call, so the draw helpers can use it
     * without a parameter. Outside a paint call it still refers to the last Graphics that paint
     * received.
     */
    public Graphics graphics = null;
    /**
     * Runs this canvas's run() loop. It is started only at the end of the constructor, after every
     * field it reads has been set.
     */
    public Thread gameThread = new Thread(this);
    public Runtime runtime = null;
    //** 宽度 */
    public int width;
    //** 高度 */
    public int height;
    //** 中心X */
    public int centerX;
    //** 中心Y */
    public int centerY;
    public int animInterval = 0;
    /**
     * Off-screen image as large as the canvas, created in the constructor. screenGraphics draws
     * into it, and most screens redraw it as their first step, so it acts as the persistent table
     * layer.
     */
    public Image background = null;
    public Image[] menuImages = new Image[6];
    /**
     * Shared slots for short-lived overlay images. loadOverlayImages fills them by set number and
     * the screens null them on exit, so two screens that use the same slot index must never be
     * open together.
     */
    public Image[] images = new Image[20];
    /**
     * Long-lived game images loaded by loadStageImages. Slot 0 is a scratch slot for a full-screen
     * image that is painted into background and dropped, 2 to 6 are the chip tiers, 10 to 24 the
     * betting menu, 25 and 26 the score bars and 27 to 29 the opponents' avatars.
     */
    public Image[] stageImages = new Image[30];
    /**
     * Card strips indexed by card / 13. Slots 0 to 3 are the four suits and slot 4 the card back,
     * which is why drawCard with card 52 draws the back: 52 / 13 is 4 and 52 % 13 is 0.
     */
    public Image[] suitImages = new Image[5];
    public Image[] iconImages = new Image[3];
    public Image logoImage;
    /**
     * handleResultKey adds one after each finished round. nextRound triggers a message event when
     * this value % 5 equals 3, that is after hands 3, 8, 13 and so on.
     */
    public int handsPlayed = 0;
    // 52-card deck (each value 0-12 + 13 per suit)
    public int[] deck = new int[52];
    // evaluated rank per player for the shown cards
    public int[] handRanks = new int[4];
    /**
     * Only index 0 is written during betting: drawBetting stores the chip tier, 0 to 4, for the
     * current action there, and it selects stageImages[2 + tier]. initRound clears all four.
     */
    public int[] chipTiers = new int[4];
    /**
     * Random landing point of a chip on the table. initRound fills one per seat for the ante;
     * drawBetting reuses index 0 for the chip of the current action.
     */
    public int[] landingX = new int[4];
    public int[] landingY = new int[4];
    /**
     * Per-frame movement of a seat's chip: (landing - start) / 5, so five steps carry the chip
     * from the seat's edge to the table. Integer division truncates, so after five steps the chip
     * can stop up to 4 px short; it is then redrawn at the exact landing point.
     */
    public int[] stepX = new int[4];
    public int[] stepY = new int[4];
    //** 玩家信息存储 */
    public GameState[] players = new GameState[4];
    // index 0-3 of the player with the best shown cards
    public int leadSeat;
    public int winner;
    public int dealerIdx;
    public int smallBlindIdx;
    /**
     * One flag per cell of seat 0's betting menu, in menu order: quarter raise, half raise, call,
     * fixed 50, check, fold. handleBettingKey skips cells whose flag is 0 when it moves the
     * cursor.
     */
    public int[] betOptions = new int[6];
    /**
     * 0 means the next turn can be taken, 1 waits for seat 0 to choose, 2 plays the animation of
     * an action and 10 means the betting pass is over. advanceTurn acts only in state 0, and
     * drawBetting draws nothing in state 10.
     */
    public int bettingState;
    /**
     * Sum of all seats' stakes this round: initRound sets it to four antes and every bet adds to
     * it. Raises are computed as a fraction of it.
     */
    public long pot = 0L;
    //** 资金 */
    public long funds = 30000000L;
    /**
     * Added to every seat's totalBet in initRound, and the pot starts at four times this value.
     */
    public long ante = 50L;
    /**
     * Amount the acting seat put in during its current action. drawBetting shows it in the bet
     * panel and uses it to choose the chip icon; when it is 0, no chip flies.
     */
    public long turnBet;
    /**
     * Set by settleRound to the amount seat 0 wins, or to what the winner takes from the other
     * seats; drawResults shows it beside the winning seat.
     */
    public long winnings;
    /**随机数生成器*/
    public Random random = null;
    /**
     * Scratch counters whose meaning depends on the screen. [0] is a fade level, submenu cursor,
     * country or weapon index, animation step, frame count or winning seat; [1] is a stage count,
     * blink frame, seat count, weapon sub-state, message variant or result view. [2] counts
     * betting turns, [3] is a chip-animation frame or the reveal cover's y, and [4] is the
     * pause-menu row.
     */
    public int[] counters = new int[5];
    public long timerStart;
    public int preMenuScreen;
    public int betLevel;
    public int lastKey;
    public int volume = 3;
    /**
     * 1 while play is paused or the pause menu is open. paint sets it to 1 on every frame of
     * screen 29, and it hides the menu bar while set.
     */
    public int paused = 0;
    public int animTick;
    public InputStream resourceStream = null;
    /**
     * The sound that is currently playing. playSound stops and drops it before creating the next
     * one, so at most one sound plays at a time.
     */
    public Sound sound = null;

	/**
	 * playSound ids 0 to 5 select these six buffers in order, and the ids match the bet action
	 * codes, so drawBetting can pass betAction straight to playSound.
	 */
	public byte[] checkSound = new byte[] {2, 74, 58, 64, 4, 0, 17, 32, 78, 4, 32, -125, 80, 33, 4, -111, -128, 0};
	public byte[] openSound = new byte[]{2, 74, 58, 64, 4, 0, 21, 32, -126, -80, 33, 3, 48, 57, 2, 16, 73, 54, -107, -128, 0};
	public byte[]callSound = new byte[]{2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0};
	public byte[]quarterSound = new byte[]{2, 74, 58, 64, 4, 0, 23, 32, -125, 20, 53, 67, -108, 73, 26, 19, -95, 122, 16, -127, -118, 0, 0};
	public byte[]halfSound = new byte[]{2, 74, 58, 64, 4, 0, 15, 32, -125, 20, 57, 68, -109, -95, -124, 0, 0};
	public byte[]foldSound = new byte[]{2, 74, 58, 64, 4, 0, 15, 32, -126, 112, 39, 2, -112, 38, -46, -112, 0};
	/**
	 * playSound id 12; the constructor plays it once during start-up.
	 */
	public byte[]startMelody = new byte[]{2, 74, 58, 64, 4, 0, 41, 28, -125, 68, 53, 3, -124, 57, 4, -111, 33, 24, 21, 33, 88, 26, 1, -88, 28, -126, -120, -112, -126, 18, 97, 6, -128, 0};
	/**
	 * playSound id 13, played on cursor moves; confirmSound below is id 14, played on
	 * confirmations.
	 */
	public byte[]moveSound = new byte[]{2, 74, 58, 64, 4, 0, 9, 32, -126, 52, 49, 64, 0};
	public byte[] confirmSound = new byte[] {2, 74, 58, 64, 4, 0, 9, 32, -126, 116, 53, 64, 0};
	/**
	 * playSound id 15; openStory plays it when the story pages begin.
	 */
	public byte[]storyMelody = new byte[]{2, 74, 58, 64, 4, 0, -17, 26, -125, 80, 32, -62, 16, 57, 2, 16, 73, 24, 16, 97, 8, 17, -127, 8, 32, -28, 8, 65, 36, 96, 66, 8, 49, 2, 12, 33, 3, 80, 33, 3, -112, 32, -62, 16, 57, 2, 16, 53, 2, 16, 57, 2, 16, 49, 2, 12, 33, 3, 80, 33, 3, -112, 32, -62, 16, 57, 2, 16, 53, 2, 16, 57, 2, 16, 73, 24, 16, 97, 8, 32, -28, 8, 64, -44, 8, 16, -124, 13, 64, -125, 8, 64, -28, 8, 65, 36, 96, 65, -124, 32, 70, 4, 32, -125, -112, 33, 4, -111, -127, 8, 19, -127, 6, 16, -127, 24, 16, -126, 14, 64, -125, 8, 64, -28, 8, 48, -124, 14, 64, -124, 12, 64, -125, 8, 64, -44, 8, 64, -28, 8, 48, -124, 14, 64, -125, 8, 64, -28, 8, 65, 36, 96, 65, -124, 32, -125, -112, 33, 3, 80, 32, -62, 16, 73, 24, 16, -126, 14, 64, -124, 13, 64, 0};
	/**
	 * playSound id 16, played each time drawDealing puts a card in place; winSound and loseSound
	 * are ids 17 and 18, played by settleRound.
	 */
	public byte[]dealSound = new byte[]{2, 74, 58, 64, 4, 0, 7, 28, -126, -84, 0};
	public byte[]winSound = new byte[]{2, 74, 58, 64, 4, 0, 27, 28, -126, 48, 43, 2, -48, 45, 3, 16, 49, 3, 80, 53, 3, -112, 73, 18, -128, 0};
	public byte[] loseSound = new byte[] {2, 74, 58, 64, 4, 0, 31, 28, 78, 4, 24, -125, -112, 32, -61, 16, 33, 2, -48, 32, -62, 16, 39, 2, 12, 33, 2, 40, 0};
	/**
	 * playSound id 19, played with each message that nextRound sets up.
	 */
	public byte[]messageSound = new byte[]{2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0};
	/**
	 * playSound id 20, started by openEnding. It is the only sound played with a loop count of 0.
	 */
	public byte[]endingMelody = new byte[]{2, 74, 58, 64, 4, 0, 77, 28, -125, 12, 44, -62, -52, 48, -62, -52, 44, -62, -48, 48, -109, 16, 52, -109, 80, 56, 68, -111, 97, 6, 32, -45, 8, 48, -87, 11, 48, -77, 12, 48, -77, 11, 48, -76, 12, 36, -60, 13, 36, -44, 14, 17, 36, 88, 69, 4, 88, 69, 36, 80, 0};

    public int state = 0;
    public int selection;            // 子界面选项索引
    public int offset = 0;
    /**
     * Values used: 1 logo, 2 loading, 3 title, 4 main menu, 5 options, 6 help, 8 story, 10 info,
     * 11 ranking, 12 weapons, 13 setup countdown, 14 dialog, 15 ante chips, 16 dealing, 17 card
     * choice, 18 betting, 19 reveal, 20 results, 25 ending, 28 in-game help, 29 pause menu, 31
     * about. Value 30 has no view and no key handler, so it is set while images load.
     */
    public int screen = 0;           // 当前界面ID
    /** 故事页与消息编号 */
    public int page = 0;
    /**
     * 1 asks the next frame of the main menu or pause menu to redraw what lies beneath it once.
     * That draw method then sets it back to 0.
     */
    public int redrawBackground = 1;
    public Image[] digitImages = new Image[3];
    /**
     * Count of raises since resetBets. Strategy 1 in decideAction folds rather than calls once
     * this is above 2.
     */
    public int raiseCount;
    public long blinkCounter; // 闪烁效果计数器
    public long[] weaponPrices = { 12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L };  // 各武器的价格
    public int[] weaponBonuses = { 40, 20, 16, 20, 44, 24 };  // 各武器增加的国防能力
    public int menuLevel = 0;        // 1 = 主菜单中的开始游戏子菜单
    /**
     * loadStageImages and loadOverlayImages set this to 300 while loading. updateSpeed treats 300
     * as that marker and replaces it with 100, 200 or 150 according to speedSetting.
     */
    public int speedDelay = 100;     // 游戏速度对应的参数
    public int gameCounter = 0;
    public int[] weaponStock = new int[6];
    public int soundLevel = 3;       // 音效开关 (0=关闭)
    public int speedSetting = 0;     // 游戏速度档位 (0-2)
    public int scrollOffset;         // 选中文字的滚动偏移
    /**
     * Times funds fell below 2,000,000 and were topped up. It is saved as record 2, a new game
     * resets it, and drawDialog uses it with ranks[0] to choose the wording of the top-up message.
     */
    public int bailOuts = 0;
    /**
     * Slots 0 to 3 are the four corner pieces drawn by drawWoodFrame; slot 4 is seat 0's avatar,
     * used in the info panel, the bet panel and the results.
     */
    public Image[] buttonImages = new Image[6];
    /**
     * Seat whose turn advanceTurn is handling; drawBetting uses it to place the bet panel and
     * chip, and it marks this seat folded when the action was 5.
     */
    public int actingSeat;
    /**
     * 1 makes handleSelectionKey and handleRevealKey ignore keys until their screen has finished.
     * startSelection and openReveal clear it.
     */
    public int inputLocked = 0;
    // 打开菜单前所在的界面
    public int savedScreen;
    public int roundCount;
    public int lastScreen;
    public int counterU;
    public int stage = 0;
    public int betAction;
    public int speedMode = 0;
    /**
     * When 1, run() turns it into paused = 1 after its next sleep.
     */
    public int pausePending = 0;
    /**
     * run() keeps looping while this is false.
     */
    public boolean stopped = false;

    /**
     * Sets up the screen size, the four seats, the random source, the off-screen background and
     * the deck, then loads the saved game or writes defaults, and starts the logo screen and the
     * thread. All fields must be ready before gameThread.start(), which is the last step.
     */
    public PokerCanvas(PatrioticPoker midlet) {
		logoImage = null;
		try { logoImage = Image.createImage("/image/cmcc.png"); } catch (Exception e) {}
        this.midlet = midlet;
        width = getWidth(); height = getHeight();
        // centerX and centerY are half the canvas size; most screens place their panels around
        // this point.
        centerX = width >> 1; centerY = height >> 1;
        for (int i = 0; i < 4; i++) players[i] = new GameState();
        runtime = Runtime.getRuntime();
        try {
            // Opening with createIfNecessary true and closing at once makes sure the store exists
            // before loadGame and saveGame look at it.
            recordStore = RecordStore.openRecordStore("Poker", true);
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {}

		random = new Random();
        // Seeded from the clock so that each launch deals differently.
        random.setSeed(System.currentTimeMillis());

        background = Image.createImage(width, height);
        screenGraphics = background.getGraphics();
        // The deck starts in order 0 to 51, where card / 13 is the suit and card % 13 the rank.
        // shuffleAndDeal permutes it in place, so each shuffle starts from the previous round's
        // order.
        for (int i = 0; i < 52; i++) deck[i] = i;

        // Starting defence scores. handleMainKey's new-game entry writes the same eight values, so
        // the two places have to be kept the same.
        defensePower[0] = 710; defensePower[1] = 11200; defensePower[2] = 4320; defensePower[3] = 5100;
        defensePower[4] = 3800; defensePower[5] = 4900; defensePower[6] = 2060; defensePower[7] = 4250;

        // 没有存档时写入默认值
        if (!loadGame()) saveGame();
        // Sets screen 1 (logo) and loads the first image set before the thread starts, so run()'s
        // first pass shows the logo.
        startLoading();
        playSound(12, soundLevel);
        // Started last, after every field has been set, so run() and paint never see a partly
        // built canvas.
        gameThread.start();
    }

    // ================== 存档 ==================
    // 记录: 1=gameProgress 2=bailOuts 3..10=defensePower 11=funds
    public synchronized void saveGame() {
        // One buffer serves every record: it is reset before each value, so each record holds
        // exactly one int, or for record 11 one long.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("Poker", true);
            // An empty store means this is the first save, and records have to be created rather
            // than overwritten.
            if (!rs.enumerateRecords(null, null, false).hasNextElement()) {
                bos.reset(); dos.writeInt(gameProgress); dos.flush();
                byte[] data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                bos.reset(); dos.writeInt(bailOuts); dos.flush();
                data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                // Records 3 to 10 hold defensePower[0] to defensePower[7], in order.
                for (int i = 0; i < 8; i++) {
                    bos.reset(); dos.writeInt(defensePower[i]); dos.flush();
                    data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                }
                bos.reset(); dos.writeLong(funds); dos.flush();
                data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
            } else {
                bos.reset(); dos.writeInt(gameProgress); dos.flush();
                byte[] data = bos.toByteArray(); rs.setRecord(1, data, 0, data.length);
                bos.reset(); dos.writeInt(bailOuts); dos.flush();
                data = bos.toByteArray(); rs.setRecord(2, data, 0, data.length);
                for (int i = 0; i < 8; i++) {
                    bos.reset(); dos.writeInt(defensePower[i]); dos.flush();
                    data = bos.toByteArray(); rs.setRecord(3 + i, data, 0, data.length);
                }
                bos.reset(); dos.writeLong(funds); dos.flush();
                data = bos.toByteArray(); rs.setRecord(11, data, 0, data.length);
            }
        } catch (IOException e) {} catch (RecordStoreException e) {} catch (Exception e) {}
        finally {
            try { if (bos != null) bos.close(); } catch (Exception e) {}
            try { if (dos != null) dos.close(); } catch (Exception e) {}
            // If openRecordStore failed, rs is still null, and the exception thrown here is
            // absorbed by this catch.
            try { rs.closeRecordStore(); } catch (Exception e) {}
        }
    }

    /**
     * Returns true only when the store holds records and all of them were read without an
     * exception. Each record is routed by its ID, so the enumeration order does not matter; a
     * field whose record is missing keeps its current value. drawMainMenu calls this to decide
     * whether to offer the continue entry.
     */
    public synchronized boolean loadGame() {
        ByteArrayInputStream bis = null; DataInputStream dis = null;
        RecordStore rs = null; boolean result = false;
        try {
            rs = RecordStore.openRecordStore("Poker", true);
            // Enumeration order is not defined for a record store, which is why the loop
            // dispatches on each record's ID instead of relying on position.
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
                int recordID;
                while (re.hasNextElement()) {
                    recordID = re.nextRecordId();
                    bis = new ByteArrayInputStream(rs.getRecord(recordID));
                    dis = new DataInputStream(bis);
                    int value = 0;
                    if (recordID == 1) { value = dis.readInt(); dis.reset(); gameProgress = value; }
                    else if (recordID == 2) { value = dis.readInt(); dis.reset(); bailOuts = value; }
                    else if (recordID > 2 && recordID < 11) { value = dis.readInt(); dis.reset(); defensePower[recordID - 3] = value; }
                    else if (recordID == 11) { long lv = 0; lv = dis.readLong(); dis.reset(); funds = lv; }
                }
                // Reached only when the loop finished; an exception jumps past this line and
                // leaves result false.
                result = true;
            } else result = false;
        } catch (IOException e) {} catch (RecordStoreException e) {} catch (Exception e) {}
        finally {
            try { if (bis != null) bis.close(); } catch (Exception e) {}
            try { if (dis != null) dis.close(); } catch (Exception e) {}
            try { rs.closeRecordStore(); } catch (Exception e) {}
        }
        return result;
    }


    // ================== 德扑逻辑 ==================

    public void shuffleAndDeal() {
        // Swaps each position with a random position from 0 to 51, so after the loop the first 28
        // cards are a random selection that dealing takes in order.
        for (int i = 0; i < 52; i++) {
            int tmp = deck[i];
            // nextInt() % 52 lies in -51..51, so Math.abs always yields a valid index from 0 to
            // 51.
            int randomIndex = Math.abs(random.nextInt() % 52);
            deck[i] = deck[randomIndex]; deck[randomIndex] = tmp;
        }
        // Each seat takes seven consecutive cards from deck[0..27]. dealtCards and sortedCards start as
        // the same cards, and only sortedCards is reordered later by sortHand.
        for (int i = 0; i < 7; i++) {
            players[0].dealtCards[i] = deck[i]; players[0].sortedCards[i] = deck[i];
            players[1].dealtCards[i] = deck[i + 7]; players[1].sortedCards[i] = deck[i + 7];
            players[2].dealtCards[i] = deck[i + 14]; players[2].sortedCards[i] = deck[i + 14];
            players[3].dealtCards[i] = deck[i + 21]; players[3].sortedCards[i] = deck[i + 21];
        }
        for (int i = 0; i < 4; i++) {
            // shownCards gets the seat's cards 2..5.
            players[0].shownCards[i] = players[0].dealtCards[i + 2];
            players[1].shownCards[i] = players[1].dealtCards[i + 2];
            players[2].shownCards[i] = players[2].dealtCards[i + 2];
            players[3].shownCards[i] = players[3].dealtCards[i + 2];
        }
    }

    // 按点数从大到小排序
    public void sortHand(int pIdx) {
        // Insertion sort by rank, highest first; equal ranks keep their dealt order. checkFlush
        // and checkFourOfAKind assume sortedCards is already in this order.
        for (int i = 1; i < 7; i++) {
            // Compares card % 13, the rank 0 to 12, with 12 treated as the top rank. Example:
            // cards 14 (rank 1), 38 (rank 12) and 25 (rank 12) end as 38, 25, 14, because the two
            // rank-12 cards keep their dealt order.
            for (int j = i; j > 0 && players[pIdx].sortedCards[j] % 13 > players[pIdx].sortedCards[j - 1] % 13; j--) {
                int tmp = players[pIdx].sortedCards[j - 1]; players[pIdx].sortedCards[j - 1] = players[pIdx].sortedCards[j]; players[pIdx].sortedCards[j] = tmp;
            }
        }
    }

    // 同花顺以A、K开头时返回112
    public int checkRoyalFlush(int pIdx) {
        // checkFlush already sets bestCards to the straight-flush cards whenever it returns 111,
        // so this check can read bestCards directly.
        int ret = checkFlush(pIdx);
        // The wheel case puts rank 0 in bestCards[1], so only a straight flush topped by ranks 12
        // and 11 can give 112.
        if (ret == 111 && players[pIdx].bestCards[0] % 13 == 12 && players[pIdx].bestCards[1] % 13 == 11) ret = 112;
        return ret;
    }

    // 同花返回108，同花顺返回111，否则0
    public int checkFlush(int pIdx) {
        // card / 13 gives the suit 0 to 3. suit[] collects the cards of the flush suit in
        // sortedCards order, so it is in descending rank order.
        int ret = 0, idx = 0;
        int[] suit = new int[7]; int[] suitCount = new int[4];
        for (int i = 0; i < 4; i++) suitCount[i] = 0;
        for (int i = 0; i < 7; i++) { idx = players[pIdx].sortedCards[i] / 13; suitCount[idx]++; }
        // Only one suit can hold five of seven cards, because two such suits would need ten cards,
        // so taking the first suit that qualifies is enough.
        for (int i = 0; i < 4; i++) { if (suitCount[i] >= 5) { ret = 108; idx = i; break; } }
        if (ret == 108) {
            int index = 0;
            for (int i = 0; i < 7; i++) {
                if (players[pIdx].sortedCards[i] / 13 == idx) {
                    suit[index] = players[pIdx].sortedCards[i];
                    // bestCards keeps the five highest flush cards; a straight flush found below
                    // overwrites them.
                    if (index < 5) players[pIdx].bestCards[index] = players[pIdx].sortedCards[i];
                    index++;
                }
            }
            // Tests for the wheel: the highest flush card has rank 12 and the four lowest flush
            // cards have ranks 0, 1, 2 and 3. suit[] is descending, so these lowest cards are its
            // last four entries.
            if (suit[0] % 13 == 12 && suit[suitCount[idx] - 1] % 13 == 0 && suit[suitCount[idx] - 2] % 13 == 1 && suit[suitCount[idx] - 3] % 13 == 2 && suit[suitCount[idx] - 4] % 13 == 3) {
                players[pIdx].bestCards[0] = suit[0]; players[pIdx].bestCards[1] = suit[suitCount[idx] - 1];
                players[pIdx].bestCards[2] = suit[suitCount[idx] - 2]; players[pIdx].bestCards[3] = suit[suitCount[idx] - 3];
                players[pIdx].bestCards[4] = suit[suitCount[idx] - 4]; ret = 111;
            } else {
                // Checks each window of five consecutive flush cards, from the top down. Within
                // one suit raw card values differ exactly as ranks do, so value - 1 equals the
                // next value only for consecutive ranks. Example: 25, 24, 23, 22, 21 gives steps
                // 4. The first window found is the highest straight flush.
                for (int i = 0; i < suitCount[idx] - 4; i++) {
                    int steps = 0;
                    for (int j = 0; j < 4 && suit[i + j] - 1 == suit[i + j + 1]; j++) steps++;
                    if (steps == 4) { players[pIdx].bestCards[0] = suit[i]; players[pIdx].bestCards[1] = suit[i+1]; players[pIdx].bestCards[2] = suit[i+2]; players[pIdx].bestCards[3] = suit[i+3]; players[pIdx].bestCards[4] = suit[i+4]; ret = 111; break; }
                }
            }
        }
        return ret;
    }

    // 四条返回110，否则0
    public int checkFourOfAKind(int pIdx) {
        int ret = 0, idx = 0;
        // Four cards of one rank in descending order must start in the first four positions, so i
        // only runs from 0 to 3. idx counts sortedCards[i] plus every later card of its rank.
        for (int i = 0; i < 4; i++) {
            idx = 1;
            for (int j = 1; j < 7 - i; j++) { if (players[pIdx].sortedCards[i] % 13 == players[pIdx].sortedCards[i + j] % 13) idx++; }
            if (idx == 4) {
                int k = 0;
                // Copies the four matching cards into bestCards[0..3], keeping their sorted order.
                for (int j = 0; j < 7; j++) { if (players[pIdx].sortedCards[i] % 13 == players[pIdx].sortedCards[j] % 13) { players[pIdx].bestCards[k] = players[pIdx].sortedCards[j]; k++; } }
                // Among the first five sorted cards at least one differs from the four, and the
                // first such card is the highest remaining one; it becomes the kicker in
                // bestCards[4].
                for (int j = 0; j < 5; j++) { if (players[pIdx].sortedCards[i] % 13 != players[pIdx].sortedCards[j] % 13) { players[pIdx].bestCards[4] = players[pIdx].sortedCards[j]; ret = 110; break; } }
                break;
            }
        }
        return ret;
    }


    // hand ranks: 102 high card, 103 pair, 104 two pair, 105 three of a kind,
    // 106/107 straight, 109 full house, 110 four of a kind
    public int checkFullHouse(int playerNo) {
        // Returns 109 with bestCards holding the three then the pair, or 0. evaluateHand calls
        // checkFourOfAKind first, so a count of 3 here cannot be the tail of a four, and the first
        // triple found while walking down is the highest one.
        int i;
        int fullHouse = 0;
        // value counts sortedCards[i] plus the later cards of its rank; 3 means a three of a kind
        // starts at position i.
        for (i = 0; i < 5; i++) {
            int value = 1;
            for (int j = 1; j < 7 - i; j++) {
                if (players[playerNo].sortedCards[i] % 13 == players[playerNo].sortedCards[i + j] % 13) {
                    value++;
                }
            }
            if (value == 3) {
                int j = 0;
                // Collects the three cards of the triple's rank into bestCards[0..2] in sorted
                // order.
                for (int k = 0; k < 7; k++) {
                    if (players[playerNo].sortedCards[i] % 13 == players[playerNo].sortedCards[k] % 13) {
                        players[playerNo].bestCards[j] = players[playerNo].sortedCards[k];
                        j++;
                    }
                }
                // Search the other cards for any two of one rank; a second three also qualifies,
                // and its first two cards become the pair. If nothing is found the method returns
                // 0, but bestCards[0..2] have already been overwritten.
                for (int k = 0; k < 6; k++) {
                    if (players[playerNo].bestCards[0] % 13 != players[playerNo].sortedCards[k] % 13) {
                        int k1 = 1;
                        for (int m = 1; m < 7 - k; m++) {
                            if (players[playerNo].sortedCards[k] % 13 == players[playerNo].sortedCards[k + m] % 13) {
                                k1++;
                            }
                            if (k1 == 2) {
                                players[playerNo].bestCards[3] = players[playerNo].sortedCards[k];
                                players[playerNo].bestCards[4] = players[playerNo].sortedCards[k + m];
                                fullHouse = 109;
                                break;
                            }
                        }
                        if (fullHouse != 0) {
                            break;
                        }
                    }
                }
                break;
            }
        }
        return fullHouse;
    }

    /**
     * Builds uniqueCards with one card per rank, taking the highest card value from each group of
     * equal ranks, then looks for the wheel or for five consecutive ranks. Returns 107 for a
     * straight topped by rank 12, 106 for any other straight, and 0 when there is none.
     * evaluateHand calls it only after the four-of-a-kind and full-house checks, so no rank
     * appears more than three times.
     */
    public int checkStraight(int playerNo) {
        int i;
        int straight = 0;
        int uniqueCount = 0;
        // one card per rank, the highest of each group of equal ranks
        int[] uniqueCards = new int[7];
        for (i = 0; i < 6; i++) {
            int value = 0;
            // value counts how many of the next two sorted cards share sortedCards[i]'s rank, 0 to
            // 2. Equal ranks sit next to each other, so two cards cover any group this check can
            // meet.
            for (int j = 1; j < 3; j++) {
                if (players[playerNo].sortedCards[i] % 13 == players[playerNo].sortedCards[i + j] % 13) {
                    value++;
                }
                // At i 5 only sortedCards[6] lies beyond i, so the second comparison is skipped to
                // stay inside the seven cards.
                if (i == 5) {
                    break;
                }
            }
            // A pair: the card with the larger value goes into uniqueCards, and i skips the
            // partner.
            if (value == 1) {
                if (players[playerNo].sortedCards[i] > players[playerNo].sortedCards[i + 1]) {
                    uniqueCards[uniqueCount] = players[playerNo].sortedCards[i];
                } else {
                    uniqueCards[uniqueCount] = players[playerNo].sortedCards[i + 1];
                }
                uniqueCount++;
                i++;
            } else if (value == 2) {
                if (players[playerNo].sortedCards[i] > players[playerNo].sortedCards[i + 1]) {
                    if (players[playerNo].sortedCards[i] > players[playerNo].sortedCards[i + 2]) {
                        uniqueCards[uniqueCount] = players[playerNo].sortedCards[i];
                    } else {
                        uniqueCards[uniqueCount] = players[playerNo].sortedCards[i + 2];
                    }
                } else if (players[playerNo].sortedCards[i + 1] > players[playerNo].sortedCards[i + 2]) {
                    uniqueCards[uniqueCount] = players[playerNo].sortedCards[i + 1];
                } else {
                    uniqueCards[uniqueCount] = players[playerNo].sortedCards[i + 2];
                }
                uniqueCount++;
                i += 2;
            } else {
                uniqueCards[uniqueCount] = players[playerNo].sortedCards[i];
                uniqueCount++;
            }
            // i is 5 here only after a group ending at card 4 or a single at card 5, so
            // sortedCards[6] has not been taken yet and is added now.
            if (i == 5) {
                uniqueCards[uniqueCount] = players[playerNo].sortedCards[i + 1];
                uniqueCount++;
            }
        }
        // Fewer than five distinct ranks cannot hold a straight, so straight stays 0.
        if (uniqueCount < 5) {
            // no straight possible
        } else if (uniqueCards[0] % 13 == 12 && uniqueCards[uniqueCount - 1] % 13 == 0 && uniqueCards[uniqueCount - 2] % 13 == 1 && uniqueCards[uniqueCount - 3] % 13 == 2 && uniqueCards[uniqueCount - 4] % 13 == 3) {
            players[playerNo].bestCards[0] = uniqueCards[0];
            players[playerNo].bestCards[1] = uniqueCards[uniqueCount - 1];
            players[playerNo].bestCards[2] = uniqueCards[uniqueCount - 2];
            players[playerNo].bestCards[3] = uniqueCards[uniqueCount - 3];
            players[playerNo].bestCards[4] = uniqueCards[uniqueCount - 4];
            straight = 106;
        } else {
            // Slides a five-card window down the distinct ranks. value reaches 4 only when each of
            // the four neighbouring pairs differs by exactly one rank. Example: ranks 11, 10, 9,
            // 8, 7 qualify, and bestCards[0] holds the rank-11 card.
            for (i = 0; i < uniqueCount - 4; i++) {
                int value = 0;
                int j = 0;
                while (j < 4 && uniqueCards[i + j] % 13 - 1 == uniqueCards[i + j + 1] % 13) {
                    value++;
                    if (value == 4) {
                        players[playerNo].bestCards[0] = uniqueCards[i];
                        players[playerNo].bestCards[1] = uniqueCards[i + 1];
                        players[playerNo].bestCards[2] = uniqueCards[i + 2];
                        players[playerNo].bestCards[3] = uniqueCards[i + 3];
                        players[playerNo].bestCards[4] = uniqueCards[i + 4];
                        // A straight whose top card has rank 12 gets its own code, 107, and
                        // comparePlayers breaks ties between two such straights on raw card value.
                        if (players[playerNo].bestCards[0] % 13 == 12) {
                            straight = 107;
                        } else {
                            straight = 106;
                        }
                        break;
                    }
                    j++;
                }
                if (value == 4) {
                    break;
                }
            }
        }
        return straight;
    }

    public int checkThreeOfKind(int playerNo) {
        int i;
        int threeOfKind = 0;
        // value reaches 2 only when sortedCards[i], [i+1] and [i+2] share a rank. Sorting places
        // equal ranks together, and the first such group found is the highest three of a kind.
        for (i = 0; i < 5; i++) {
            int value = 0;
            for (int j = 1; j < 3; j++) {
                if (players[playerNo].sortedCards[i] % 13 == players[playerNo].sortedCards[i + j] % 13) {
                    value++;
                }
            }
            if (value == 2) {
                players[playerNo].bestCards[0] = players[playerNo].sortedCards[i];
                players[playerNo].bestCards[1] = players[playerNo].sortedCards[i + 1];
                players[playerNo].bestCards[2] = players[playerNo].sortedCards[i + 2];
                threeOfKind = 105;
                break;
            }
        }
        if (threeOfKind != 0) {
            // Kickers go to bestCards[3] and [4]. They are the first two cards of another rank,
            // which in descending order are the highest.
            int j = 3;
            for (int k = 0; k < 7 && j != 5; k++) {
                if (players[playerNo].sortedCards[i] % 13 != players[playerNo].sortedCards[k] % 13) {
                    players[playerNo].bestCards[j] = players[playerNo].sortedCards[k];
                    j++;
                }
                if (j == 5) {
                    break;
                }
            }
        }
        return threeOfKind;
    }

    public int checkPairs(int playerNo) {
        int i;
        int j = 0;
        int pairs = 0;
        // Each adjacent equal pair adds two cards to bestCards. The scan stops once two pairs are
        // stored, so with three pairs a card of the third pair can become the kicker.
        for (i = 0; i < 6; i++) {
            // Equal ranks are neighbours after sortHand, so each adjacent equal pair is one pair.
            // No three of a kind reaches this check, because checkThreeOfKind runs earlier in
            // evaluateHand.
            if (players[playerNo].sortedCards[i] % 13 == players[playerNo].sortedCards[i + 1] % 13) {
                players[playerNo].bestCards[j++] = players[playerNo].sortedCards[i];
                players[playerNo].bestCards[j++] = players[playerNo].sortedCards[i + 1];
            }
            if (j == 4) {
                int k;
                pairs = 104;
                // The kicker is the first card, in descending order, whose rank matches neither
                // pair, so it is the highest remaining card.
                for (k = 0; k < 7; k++) {
                    if (players[playerNo].bestCards[0] % 13 != players[playerNo].sortedCards[k] % 13 && players[playerNo].bestCards[2] % 13 != players[playerNo].sortedCards[k] % 13) {
                        players[playerNo].bestCards[4] = players[playerNo].sortedCards[k];
                        break;
                    }
                }
                break;
            }
        }
        // One pair: bestCards[2..4] get the first three cards of other ranks.
        if (j == 2) {
            int k;
            pairs = 103;
            j = 2;
            for (k = 0; k < 7; k++) {
                if (players[playerNo].bestCards[0] % 13 != players[playerNo].sortedCards[k] % 13) {
                    players[playerNo].bestCards[j] = players[playerNo].sortedCards[k];
                    j++;
                }
                if (j == 5) {
                    break;
                }
            }
        } else if (j == 0) {
            // No pair at all: the five highest sorted cards form the hand.
            pairs = 102;
            for (i = 0; i < 5; i++) {
                players[playerNo].bestCards[i] = players[playerNo].sortedCards[i];
            }
        }
        return pairs;
    }

    /**
     * Tries each check from the strongest down and returns the first nonzero code. checkRoyalFlush
     * also reports 108 and 111 through checkFlush. With seven cards a flush cannot coexist with
     * four of a kind or a full house, so testing flushes first hides neither. Later checks assume
     * the earlier ones failed: checkPairs, for example, would miscount a three of a kind. sortHand
     * must have run first.
     */
    public int evaluateHand(int playerNo) {
        int cardValue = checkRoyalFlush(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkFourOfAKind(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkFullHouse(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkStraight(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkThreeOfKind(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        return checkPairs(playerNo);
    }

    public void rankPlayers() {
        int i;
        // Parallel arrays: bestValues holds the hand codes and rankedPositions the seat numbers;
        // they are swapped together so each code stays with its seat.
        int[] bestValues = new int[4];
        int[] rankedPositions = new int[4];
        for (i = 0; i < 4; i++) {
            bestValues[i] = players[i].bestRank;
            rankedPositions[i] = i;
        }
        // Insertion sort of seats by hand rank, highest first. On equal ranks comparePlayers
        // decides, and a result of 1 (right hand wins) moves the later seat up. comparePlayers
        // switches only on players[l].bestRank, so it is called only when both ranks match.
        for (i = 1; i < 4; i++) {
            int j = i;
            while (j > 0) {
                if (bestValues[j] == bestValues[j - 1]) {
                    int comparison = comparePlayers(rankedPositions[j - 1], rankedPositions[j]);
                    if (comparison == 1) {
                        int tmp = bestValues[j - 1];
                        int posTmp = rankedPositions[j - 1];
                        bestValues[j - 1] = bestValues[j];
                        rankedPositions[j - 1] = rankedPositions[j];
                        bestValues[j] = tmp;
                        rankedPositions[j] = posTmp;
                    }
                } else if (bestValues[j] > bestValues[j - 1]) {
                    int tmp = bestValues[j - 1];
                    int posTmp = rankedPositions[j - 1];
                    bestValues[j - 1] = bestValues[j];
                    rankedPositions[j - 1] = rankedPositions[j];
                    bestValues[j] = tmp;
                    rankedPositions[j] = posTmp;
                } else {
                    break;
                }
                j--;
            }
        }
        // place ends up as the seat's standing: 0 for the best hand, up to 3 for the worst.
        for (i = 0; i < 4; i++) {
            // Finds where seat i ended up in rankedPositions; that position is its place.
            int j = 0;
            while (j < 4 && i != rankedPositions[j]) {
                j++;
            }
            players[i].place = j;
        }
    }

    // 0 when the left player's hand wins, 1 when the right one wins
    public int comparePlayers(int l, int r) {
        // Stays -1 only for a code outside 102 to 112; every code evaluateHand can return has a
        // case below.
        int result = -1;
        switch (players[l].bestRank) {
            case 102:
            // High card and flush both compare the five bestCards ranks in order. If all ranks
            // match, the raw value of bestCards[0] decides, so the higher suit (card / 13) wins
            // the tie.
            case 108: {
                for (int i = 0; i < 5; i++) {
                    if (players[l].bestCards[i] % 13 != players[r].bestCards[i] % 13) {
                        if (players[l].bestCards[i] % 13 > players[r].bestCards[i] % 13) {
                            result = 0;
                            break;
                        }
                        result = 1;
                        break;
                    }
                }
                if (result == -1) {
                    if (players[l].bestCards[0] > players[r].bestCards[0]) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                }
                break;
            }
            // One pair: the pair rank decides first, then the kickers in bestCards[2..4]. A full
            // tie goes to the higher raw value of the first kicker.
            case 103: {
                if (players[l].bestCards[0] % 13 != players[r].bestCards[0] % 13) {
                    if (players[l].bestCards[0] % 13 > players[r].bestCards[0] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else {
                    for (int i = 2; i < 5; i++) {
                        if (players[l].bestCards[i] % 13 != players[r].bestCards[i] % 13) {
                            if (players[l].bestCards[i] % 13 > players[r].bestCards[i] % 13) {
                                result = 0;
                                break;
                            }
                            result = 1;
                            break;
                        }
                    }
                    if (result == -1) {
                        if (players[l].bestCards[2] > players[r].bestCards[2]) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    }
                }
                break;
            }
            // Two pair compares the high pair (bestCards[0]), then the low pair (bestCards[2]),
            // then the kicker (bestCards[4]); the kicker's raw value breaks a complete tie.
            case 104: {
                if (players[l].bestCards[0] % 13 != players[r].bestCards[0] % 13) {
                    if (players[l].bestCards[0] % 13 > players[r].bestCards[0] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].bestCards[2] % 13 != players[r].bestCards[2] % 13) {
                    if (players[l].bestCards[2] % 13 > players[r].bestCards[2] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].bestCards[4] % 13 != players[r].bestCards[4] % 13) {
                    if (players[l].bestCards[4] % 13 > players[r].bestCards[4] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].bestCards[4] > players[r].bestCards[4]) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Three of a kind and full house compare only the triple's rank. One deck holds four
            // cards of each rank, so two seats can never hold triples of the same rank.
            case 105:
            case 109: {
                if (players[l].bestCards[0] % 13 > players[r].bestCards[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Straights and straight flushes compare the top card's rank, and on equal ranks its
            // raw value, so the higher suit wins.
            case 106:
            case 111: {
                if (players[l].bestCards[0] % 13 == players[r].bestCards[0] % 13) {
                    if (players[l].bestCards[0] > players[r].bestCards[0]) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].bestCards[0] % 13 > players[r].bestCards[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Codes 107 and 112 always have a rank-12 top card, so only the raw card value, that
            // is the suit, can differ.
            case 107:
            case 112: {
                if (players[l].bestCards[0] > players[r].bestCards[0]) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Four of a kind needs all four cards of a rank, so two seats never share the rank and
            // comparing bestCards[0] is enough.
            case 110: {
                if (players[l].bestCards[0] % 13 > players[r].bestCards[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Prepares a complete round before any card is shown: it clears the seat flags, deals all
     * seven cards per seat, and fixes every seat's showdown rank and place. The animation later
     * only reveals cards that were decided here.
     */
    public void evaluateRound() {
        resetPlayers();
        shuffleAndDeal();
        for (int seat = 0; seat < 4; seat++) {
            // sortHand has to run before evaluateHand. Every check compares only nearby cards in
            // sortedCards and takes the first cards as the highest, so equal ranks must sit together
            // in descending rank order.
            sortHand(seat);
            players[seat].bestRank = evaluateHand(seat);
        }
        rankPlayers();
        // Dealing restarts at card slot 0 for the new round.
        cardsDealt = 0;
        // pot is cleared here, and initRound then sets it to four antes.
        pot = winnings = 0L;
    }

    /**
     * Clears the per-round seat state. The betting flags are reset separately by resetBets before
     * each betting pass.
     */
    public void resetPlayers() {
        for (int i = 0; i < 4; i++) {
            players[i].folded = false;
            players[i].totalBet = 0L;
            players[i].turns = 0;
        }
    }

    /**
     * Chooses leadSeat, the seat that acts first, by comparing only the cards already shown
     * face-up. handleRanks holds the rank each seat's shown cards make. The shown cards are
     * reordered in place into the layout that pickBetterHand, pickBetterPlayer and compareHands
     * expect.
     */
    public void findLeader() {
        for (int i = 0; i < 4; i++) {
            // Every seat starts at 102, no combination, and each case below raises the seats whose
            // shown cards make something better.
            handRanks[i] = 102;
        }
        // The number of shown cards is cardsDealt - 2, up to four: cardsDealt 3 shows one card, 4
        // shows two, 5 shows three, and 6 or 7 show four. Example: at cardsDealt 5 each seat's
        // shownCards[0..2] are compared.
        switch (cardsDealt) {
            // Only shownCards[0] is compared, by rank and then by card value, in a 0-1 and 2-3 bracket.
            // Ready flags are not consulted in this case.
            case 3: {
                leadSeat = pickHigherCard(pickHigherCard(0, 1, 0), pickHigherCard(2, 3, 0), 0);
                return;
            }
            case 4: {
                for (int i = 0; i < 4; i++) {
                    // For a pair the larger card value goes to shownCards[0]; otherwise shownCards[0] gets the
                    // higher rank. pickBetterHand relies on this layout.
                    if (players[i].shownCards[0] % 13 == players[i].shownCards[1] % 13) {
                        handRanks[i] = 103;
                        if (players[i].shownCards[0] < players[i].shownCards[1]) {
                            int tmp = players[i].shownCards[1];
                            players[i].shownCards[1] = players[i].shownCards[0];
                            players[i].shownCards[0] = tmp;
                        }
                        continue;
                    }
                    if (players[i].shownCards[0] % 13 < players[i].shownCards[1] % 13) {
                        int tmp = players[i].shownCards[0];
                        players[i].shownCards[0] = players[i].shownCards[1];
                        players[i].shownCards[1] = tmp;
                    }
                }
                leadSeat = pickBetterHand(pickBetterHand(0, 1), pickBetterHand(2, 3));
                return;
            }
            case 5: {
                // Insertion sort of the three shown cards by rank, highest first.
                for (int i = 0; i < 4; i++) {
                    for (int j = 1; j < 3; j++) {
                        int k = j;
                        while (k > 0 && players[i].shownCards[k] % 13 > players[i].shownCards[k - 1] % 13) {
                            int tmp = players[i].shownCards[k - 1];
                            players[i].shownCards[k - 1] = players[i].shownCards[k];
                            players[i].shownCards[k] = tmp;
                            k--;
                        }
                    }
                }
                // i counts the other shown cards that share shownCards[0]'s rank: 2 means three of
                // a kind and 1 a pair at the front.
                for (int triple = 0; triple < 4; triple++) {
                    int i = 0;
                    for (int j = 1; j < 3; j++) {
                        if (players[triple].shownCards[0] % 13 == players[triple].shownCards[j] % 13) {
                            i++;
                        }
                    }
                    if (i == 2) {
                        handRanks[triple] = 105;
                        continue;
                    }
                    if (i == 1) {
                        handRanks[triple] = 103;
                        continue;
                    }
                    // The only pair left is shownCards[1] and shownCards[2]. Moving it forward puts the pair
                    // in shownCards[0..1] and the single in shownCards[2], the layout pickBetterPlayer reads.
                    // Example: ranks 9,5,5 become 5,5,9.
                    if (players[triple].shownCards[1] % 13 != players[triple].shownCards[2] % 13) continue;
                    handRanks[triple] = 103;
                    int tmp = players[triple].shownCards[2];
                    players[triple].shownCards[2] = players[triple].shownCards[0];
                    players[triple].shownCards[0] = tmp;
                }
                // A seat with its folded flag set drops out of its half of the bracket. When both
                // seats of one half are set, the other half's winner takes the round. If both of
                // seats 0 and 1 are set, seats 2 and 3 are compared without checking their flags.
                if (players[0].folded && players[1].folded) {
                    leadSeat = pickBetterPlayer(2, 3);
                    return;
                }
                int firstWinner = -1;
                int secondWinner = -1;
                if (!players[0].folded && players[1].folded) {
                    firstWinner = 0;
                } else if (players[0].folded && !players[1].folded) {
                    firstWinner = 1;
                } else {
                    firstWinner = pickBetterPlayer(0, 1);
                }
                if (players[2].folded && players[3].folded) {
                    leadSeat = firstWinner;
                    return;
                }
                if (!players[2].folded && players[3].folded) {
                    secondWinner = 2;
                } else if (players[2].folded && !players[3].folded) {
                    secondWinner = 3;
                } else {
                    secondWinner = pickBetterPlayer(2, 3);
                }
                leadSeat = pickBetterPlayer(firstWinner, secondWinner);
                return;
            }
            case 6: {
                // Insertion sort of all four shown cards by rank, highest first, before they are
                // rated.
                for (int i = 0; i < 4; i++) {
                    for (int j = 1; j < 4; j++) {
                        int k = j;
                        while (k > 0 && players[i].shownCards[k] % 13 > players[i].shownCards[k - 1] % 13) {
                            int tmp = players[i].shownCards[k - 1];
                            players[i].shownCards[k - 1] = players[i].shownCards[k];
                            players[i].shownCards[k] = tmp;
                            k--;
                        }
                    }
                }
            }
            // falls through: four cards are rated the same way
            case 7: {
                for (int i = 0; i < 4; i++) {
                    int j = 0;
                    for (int k = 1; k < 4; k++) {
                        if (players[i].shownCards[0] % 13 == players[i].shownCards[k] % 13) {
                            j++;
                        }
                    }
                    // j counts cards matching shownCards[0]: 3 means four of a kind and 2 a three at the
                    // front. When j is 0 and shownCards[1..3] share a rank, the three is moved so it
                    // starts at shownCards[0].
                    if (j == 3) {
                        handRanks[i] = 110;
                        continue;
                    }
                    if (j == 2) {
                        handRanks[i] = 105;
                        continue;
                    }
                    if (j != 0 || players[i].shownCards[1] % 13 != players[i].shownCards[2] % 13 || players[i].shownCards[1] % 13 != players[i].shownCards[3] % 13)
                        continue;
                    handRanks[i] = 105;
                    int tmp = players[i].shownCards[0];
                    players[i].shownCards[0] = players[i].shownCards[3];
                    players[i].shownCards[3] = tmp;
                }
                // A second pass rates the seats that have no three or four: two pair, then a pair
                // at the front, in the middle or at the back. Each is moved so that the pair
                // leads.
                for (int i = 0; i < 4; i++) {
                    if (handRanks[i] >= 105) continue;
                    // Two pair of four sorted cards can only sit at positions 0-1 and 2-3. The
                    // higher pair is already in front, and its larger card value is moved to
                    // shownCards[0].
                    if (players[i].shownCards[0] % 13 == players[i].shownCards[1] % 13 && players[i].shownCards[2] % 13 == players[i].shownCards[3] % 13) {
                        handRanks[i] = 104;
                        if (players[i].shownCards[0] < players[i].shownCards[1]) {
                            int tmp = players[i].shownCards[0];
                            players[i].shownCards[0] = players[i].shownCards[1];
                            players[i].shownCards[1] = tmp;
                        }
                        continue;
                    }
                    if (players[i].shownCards[0] % 13 == players[i].shownCards[1] % 13) {
                        handRanks[i] = 103;
                        continue;
                    }
                    // A middle pair is swapped to the front. Example: ranks 9, 5, 5, 2 become 5,
                    // 5, 9, 2.
                    if (players[i].shownCards[1] % 13 == players[i].shownCards[2] % 13) {
                        handRanks[i] = 103;
                        int tmp = players[i].shownCards[0];
                        players[i].shownCards[0] = players[i].shownCards[2];
                        players[i].shownCards[2] = tmp;
                        continue;
                    }
                    // A back pair moves to the front and the two singles move behind it. Example:
                    // ranks 9, 7, 3, 3 become 3, 3, 9, 7.
                    if (players[i].shownCards[2] % 13 != players[i].shownCards[3] % 13) continue;
                    handRanks[i] = 103;
                    int tmp = players[i].shownCards[0];
                    int tmp2 = players[i].shownCards[1];
                    players[i].shownCards[0] = players[i].shownCards[2];
                    players[i].shownCards[1] = players[i].shownCards[3];
                    players[i].shownCards[2] = tmp;
                    players[i].shownCards[3] = tmp2;
                }
                if (players[0].folded && players[1].folded) {
                    leadSeat = compareHands(2, 3);
                    return;
                }
                int firstWinner = -1;
                int secondWinner = -1;
                if (!players[0].folded && players[1].folded) {
                    firstWinner = 0;
                } else if (players[0].folded && !players[1].folded) {
                    firstWinner = 1;
                } else {
                    firstWinner = compareHands(0, 1);
                }
                if (players[2].folded && players[3].folded) {
                    leadSeat = firstWinner;
                    return;
                }
                if (!players[2].folded && players[3].folded) {
                    secondWinner = 2;
                } else if (players[2].folded && !players[3].folded) {
                    secondWinner = 3;
                } else {
                    secondWinner = compareHands(2, 3);
                }
                leadSeat = compareHands(firstWinner, secondWinner);
                return;
            }
        }
    }

    /**
     * Compares one shown card of two seats: the higher rank wins, and on equal ranks the higher
     * raw value, that is the higher suit. A seat number is always returned, and the second seat
     * wins only when the first is not strictly higher.
     */
    public int pickHigherCard(int first, int second, int cardIndex) {
        int winner = -1;
        if (players[first].shownCards[cardIndex] % 13 == players[second].shownCards[cardIndex] % 13) {
            if (players[first].shownCards[cardIndex] > players[second].shownCards[cardIndex]) {
                winner = first;
            } else {
                winner = second;
            }
        } else if (players[first].shownCards[cardIndex] % 13 > players[second].shownCards[cardIndex] % 13) {
            winner = first;
        } else {
            winner = second;
        }
        return winner;
    }

    public int pickBetterHand(int first, int second) {
        int winner = -1;
        // With equal ranks, pairs compare by rank and then by shownCards[0]'s value. Unpaired cards
        // compare shownCards[0] rank, then shownCards[1] rank, then shownCards[0]'s value.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 103) {
                if (players[first].shownCards[0] % 13 == players[second].shownCards[0] % 13) {
                    if (players[first].shownCards[0] > players[second].shownCards[0]) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (players[first].shownCards[0] % 13 == players[second].shownCards[0] % 13) {
                if (players[first].shownCards[1] % 13 == players[second].shownCards[1] % 13) {
                    if (players[first].shownCards[0] > players[second].shownCards[0]) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].shownCards[1] % 13 > players[second].shownCards[1] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                winner = first;
            } else {
                winner = second;
            }
        } else if (handRanks[first] > handRanks[second]) {
            winner = first;
        } else {
            winner = second;
        }
        return winner;
    }

    public int pickBetterPlayer(int first, int second) {
        int cardValue = -1;
        // With equal ranks, a three compares by rank alone, since two seats cannot share it. A
        // pair compares its rank, then the kicker in shownCards[2]. Otherwise all three ranks are
        // compared in order, then shownCards[0]'s value.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 105) {
                if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    cardValue = first;
                } else {
                    cardValue = second;
                }
            } else if (handRanks[first] == 103) {
                if (players[first].shownCards[0] % 13 == players[second].shownCards[0] % 13) {
                    cardValue = pickHigherCard(first, second, 2);
                } else if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    cardValue = first;
                } else {
                    cardValue = second;
                }
            } else {
                int i = 0;
                while (i < 3) {
                    if (players[first].shownCards[i] % 13 == players[second].shownCards[i] % 13) {
                        i++;
                        continue;
                    }
                    if (players[first].shownCards[i] % 13 > players[second].shownCards[i] % 13) {
                        cardValue = first;
                    } else {
                        cardValue = second;
                    }
                    break;
                }
                if (cardValue == -1) {
                    if (players[first].shownCards[0] > players[second].shownCards[0]) {
                        cardValue = first;
                    } else {
                        cardValue = second;
                    }
                }
            }
        } else if (handRanks[first] > handRanks[second]) {
            cardValue = first;
        } else {
            cardValue = second;
        }
        return cardValue;
    }

    // 比较两名玩家的牌，返回牌较大一方的座位号
    public int compareHands(int first, int second) {
        // Used with four shown cards, after findLeader has put each seat's set into its rated
        // layout.
        int winner = -1;
        // Different handRanks are decided by the larger value alone; equal ranks go to
        // rank-specific tie-breaks on shownCards[i] % 13, the point within 13.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 110) {
                // Only the shownCards[0] point is compared for this rank; an equal point gives the win
                // to second.
                if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (handRanks[first] == 105) {
                if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (handRanks[first] == 104) {
                if (players[first].shownCards[0] % 13 == players[second].shownCards[0] % 13) {
                    if (players[first].shownCards[2] % 13 == players[second].shownCards[2] % 13) {
                        if (players[first].shownCards[0] > players[second].shownCards[0]) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                    } else if (players[first].shownCards[2] % 13 > players[second].shownCards[2] % 13) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else {
                if (handRanks[first] != 103) {
                    // 逐张比较点数，点数全同时比较首张牌
                    int k = 0;
                    // Only shownCards[0] to shownCards[3] are compared; anything past index 3 never affects
                    // the result.
                    while (k < 4) {
                        if (players[first].shownCards[k] % 13 == players[second].shownCards[k] % 13) {
                            k++;
                            continue;
                        }
                        if (players[first].shownCards[k] % 13 > players[second].shownCards[k] % 13) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                        break;
                    }
                    if (winner == -1) {
                        if (players[first].shownCards[0] > players[second].shownCards[0]) {
                            return first;
                        }
                        winner = second;
                    }
                    return winner;
                }
                // For rank 103 the order is shownCards[0], shownCards[2], then shownCards[3]; shownCards[1] is
                // skipped, and the raw shownCards[2] settles a full tie.
                if (players[first].shownCards[0] % 13 == players[second].shownCards[0] % 13) {
                    if (players[first].shownCards[2] % 13 == players[second].shownCards[2] % 13) {
                        if (players[first].shownCards[3] % 13 == players[second].shownCards[3] % 13) {
                            if (players[first].shownCards[2] > players[second].shownCards[2]) {
                                winner = first;
                            } else {
                                winner = second;
                            }
                        } else if (players[first].shownCards[3] % 13 > players[second].shownCards[3] % 13) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                    } else if (players[first].shownCards[2] % 13 > players[second].shownCards[2] % 13) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].shownCards[0] % 13 > players[second].shownCards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            }
        } else if (handRanks[first] > handRanks[second]) {
            winner = first;
        } else {
            winner = second;
        }
        return winner;
    }

    // 新一轮下注前重置所有玩家的下注状态
    public void resetBets() {
        // Only per-round betting flags are cleared; totalBet, folded, strategy, pot and
        // turnBet carry over. With turns back at 0, the next decideAction picks a new strategy
        // unless it is 5.
        for (int k = 0; k < 4; k++) {
            players[k].canOpen = 1;
            players[k].canRaise = 1;
            players[k].canCheck = 1;
            players[k].canCall = 0;
            players[k].turns = 0;
            players[k].owed = 0L;
        }
        raiseCount = 0;
    }

    // 电脑玩家决定本次动作（5 为放弃），并结算下注
    public int decideAction(int seat) {
        // Returns an action code: 0 check, 1 the fixed opening bet of 50, 2 call, 3 raise by a
        // quarter of the pot, 4 raise by half, 5 fold. The same codes select stageImages[10 +
        // code] and the first six sounds. The method also applies the bet to pot, totalBet and
        // turnBet, and updates every seat's flags.
        int action = -1;
        players[seat].turns++;
        // A seat loses canRaise on its third turn, or on its second when cardsDealt is 4.
        if (players[seat].turns == 3) {
            players[seat].canRaise = 0;
        }
        if (cardsDealt == 4 && players[seat].turns == 2) {
            players[seat].canRaise = 0;
        }
        // A strategy is picked only on a seat's first turn and kept for its later turns. Strategy
        // 5 is never replaced here, and a cardsDealt outside 4 to 7 keeps the previous strategy.
        if (players[seat].turns == 1 && players[seat].strategy != 5) {
            switch (cardsDealt) {
                case 4:
                    // Math.abs of a remainder by 3 lies in 0..2, so strategy 4 comes up one time
                    // in three.
                    if (Math.abs(random.nextInt() % 3) == 0) {
                        players[seat].strategy = 4;
                        break;
                    }
                    players[seat].strategy = 3;
                    break;
                case 5:
                    {
                        // Counts opponents whose three shown cards form a three of a kind, as
                        // rated by findLeader.
                        int rivals = 0;
                        for (int k = 0; k < 4; k++) {
                            if (handRanks[k] == 105 && k != seat) {
                                rivals++;
                            }
                        }
                        // bestRank is the seat's final seven-card rank from evaluateRound.
                        // Computer seats consult it from the start, even though most of those
                        // cards have not been dealt yet.
                        if (players[seat].bestRank < 104) {
                            int roll = Math.abs(random.nextInt() % 3);
                            if (handRanks[seat] == 103) {
                                players[seat].strategy = 3;
                            } else if (roll == 0) {
                                players[seat].strategy = 2;
                            } else if (roll == 1) {
                                players[seat].strategy = 3;
                            } else {
                                players[seat].strategy = 1;
                            }
                        } else if (players[seat].bestRank < 108) {
                            if (handRanks[seat] == 103) {
                                players[seat].strategy = 4;
                            } else {
                                // roll is 0 to 6: 6 gives strategy 4 (1 in 7), 3 to 5 give 3 (3 in
                                // 7), 1 and 2 give 2 (2 in 7) and 0 gives 1.
                                int roll = Math.abs(random.nextInt() % 7);
                                if (roll > 5) {
                                    players[seat].strategy = 4;
                                } else if (roll > 2) {
                                    players[seat].strategy = 3;
                                } else if (roll > 0) {
                                    players[seat].strategy = 2;
                                } else {
                                    players[seat].strategy = 1;
                                }
                            }
                        } else {
                            // For a final hand of 108 or better, 4 to 6 give strategy 4 (3 in 7),
                            // 1 to 3 give 3 and 0 gives 2.
                            int roll = Math.abs(random.nextInt() % 7);
                            if (roll > 3) {
                                players[seat].strategy = 4;
                            } else if (roll > 0) {
                                players[seat].strategy = 3;
                            } else {
                                players[seat].strategy = 2;
                            }
                        }
                        // A three of a kind showing at another seat lowers this seat's strategy:
                        // to 1 or 2 when its own final hand is 105 or better, else to 0 or 1.
                        if (rivals > 0) {
                            if (players[seat].bestRank >= 105) {
                                if (Math.abs(random.nextInt() % 4) == 0) {
                                    players[seat].strategy = 1;
                                    break;
                                }
                                players[seat].strategy = 2;
                                break;
                            }
                            if (Math.abs(random.nextInt() % 4) == 0) {
                                players[seat].strategy = 0;
                                break;
                            }
                            players[seat].strategy = 1;
                        }
                        break;
                    }
                case 6:
                    {
                        int stronger = 0;
                        int equal = 0;
                        for (int k = 0; k < 4; k++) {
                            // Only unfolded opponents ranked at or above this seat's best hand
                            // count. A same-rank opponent counts as stronger only when its
                            // shownCards[0] point is higher, and every same-rank opponent adds to
                            // equal.
                            if (!players[k].folded && handRanks[k] >= players[seat].bestRank && k != seat) {
                                if (handRanks[k] == players[seat].bestRank) {
                                    if (players[k].shownCards[0] % 13 > players[seat].bestCards[0] % 13) {
                                        stronger++;
                                    }
                                    equal++;
                                } else {
                                    stronger++;
                                }
                            }
                        }
                        if (stronger > 0) {
                            if (players[seat].bestRank >= 104 && players[seat].bestRank < 106) {
                                players[seat].strategy = 2;
                                break;
                            }
                            if (players[seat].bestRank >= 106) {
                                players[seat].strategy = 3;
                                break;
                            }
                            if (stronger == equal) {
                                players[seat].strategy = 1;
                                break;
                            }
                            if (Math.abs(random.nextInt() % 4) == 0) {
                                players[seat].strategy = 1;
                                break;
                            }
                            players[seat].strategy = 0;
                            break;
                        }
                        if (players[seat].bestRank == 103) {
                            players[seat].strategy = 2;
                            break;
                        }
                        if (players[seat].bestRank == 102) {
                            if (Math.abs(random.nextInt() % 4) == 0) {
                                players[seat].strategy = 2;
                                break;
                            }
                            players[seat].strategy = 1;
                            break;
                        }
                        // No stronger opponent and a final hand of 104 or better: roll 0 to 4
                        // gives strategy 4 for 3 and 4, 3 for 1 and 2, and strategy 6 for 0.
                        int roll = Math.abs(random.nextInt() % 5);
                        if (roll > 2) {
                            players[seat].strategy = 4;
                            break;
                        }
                        if (roll > 0) {
                            players[seat].strategy = 3;
                            break;
                        }
                        players[seat].strategy = 6;
                        break;
                    }
                case 7:
                    {
                        int stronger = 0;
                        for (int k = 0; k < 4; k++) {
                            if (!players[k].folded && handRanks[k] >= players[seat].bestRank && k != seat) {
                                if (handRanks[k] == players[seat].bestRank) {
                                    if (players[k].shownCards[0] % 13 > players[seat].bestCards[0] % 13) {
                                        stronger++;
                                    }
                                } else {
                                    stronger++;
                                }
                            }
                        }
                        // On the last card a single opponent who shows something stronger sets
                        // strategy 0.
                        if (stronger >= 1) {
                            players[seat].strategy = 0;
                            break;
                        }
                        if (players[seat].bestRank >= 108) {
                            if (Math.abs(random.nextInt() % 3) == 0) {
                                players[seat].strategy = 6;
                                break;
                            }
                            players[seat].strategy = 4;
                            break;
                        }
                        if (players[seat].bestRank >= 105) {
                            // style is 0 or 1, chosen at random per computer seat in startGame;
                            // style 1 seats split evenly between strategies 4 and 3 here.
                            if (players[seat].style == 1) {
                                if (Math.abs(random.nextInt() % 2) == 1) {
                                    players[seat].strategy = 4;
                                    break;
                                }
                                players[seat].strategy = 3;
                                break;
                            }
                            int roll = Math.abs(random.nextInt() % 3);
                            if (roll == 0) {
                                players[seat].strategy = 4;
                                break;
                            }
                            if (roll == 1) {
                                players[seat].strategy = 3;
                                break;
                            }
                            players[seat].strategy = 2;
                            break;
                        }
                        if (players[seat].bestRank == 104) {
                            // Rank above 9 means the high pair is of rank 10, 11 or 12; such two
                            // pair is played more aggressively.
                            if (players[seat].bestCards[0] % 13 > 9) {
                                int roll = Math.abs(random.nextInt() % 3);
                                if (roll == 0) {
                                    players[seat].strategy = 4;
                                    break;
                                }
                                if (roll == 1) {
                                    players[seat].strategy = 3;
                                    break;
                                }
                                players[seat].strategy = 2;
                                break;
                            }
                            int roll = Math.abs(random.nextInt() % 3);
                            if (roll == 0) {
                                players[seat].strategy = 3;
                                break;
                            }
                            if (roll == 1) {
                                players[seat].strategy = 2;
                                break;
                            }
                            players[seat].strategy = 1;
                            break;
                        }
                        if (players[seat].bestRank == 103) {
                            if (Math.abs(random.nextInt() % 4) == 0) {
                                players[seat].strategy = 2;
                                break;
                            }
                            players[seat].strategy = 1;
                            break;
                        }
                        if (Math.abs(random.nextInt() % 4) == 0) {
                            players[seat].strategy = 1;
                            break;
                        }
                        players[seat].strategy = 0;
                        break;
                    }
                default:
                    break;
            }
        }
        // Turns the strategy into one action according to which options the seat still has. Low
        // strategies check, open or fold; 2 and 3 mix calls and raises; 4 and 5 raise whenever
        // raising is allowed and otherwise call; 6 opens or checks with 50 when it can, else
        // raises or calls.
        switch (players[seat].strategy) {
            case 0:
                if (players[seat].canCheck == 1) {
                    // roll 0 to 4: 0 folds (1 in 5), 3 and 4 check, and 1 and 2 open with 50.
                    int roll = Math.abs(random.nextInt() % 5);
                    if (roll == 0) {
                        action = 5;
                        break;
                    }
                    if (roll > 2) {
                        action = 0;
                        break;
                    }
                    action = 1;
                    break;
                }
                if (players[seat].canOpen == 1) {
                    // roll 0 to 3: 0 opens with 50, 2 and 3 call, and 1 folds.
                    int roll = Math.abs(random.nextInt() % 4);
                    if (roll == 0) {
                        action = 1;
                        break;
                    }
                    if (roll > 1) {
                        action = 2;
                        break;
                    }
                    action = 5;
                    break;
                }
                // With neither a check nor the opening 50 left to the seat, strategy 0 always folds.
                action = 5;
                break;
            case 1:
                if (players[seat].canCheck == 1) {
                    // roll values 2 to 4, three chances in five, check; the rest open with 50.
                    if (Math.abs(random.nextInt() % 5) > 1) {
                        action = 0;
                        break;
                    }
                    action = 1;
                    break;
                }
                if (players[seat].canOpen == 1) {
                    if (Math.abs(random.nextInt() % 5) > 1) {
                        action = 2;
                        break;
                    }
                    action = 1;
                    break;
                }
                // With no check or opening 50 left, this strategy folds once more than two raises have
                // been made since resetBets.
                if (raiseCount > 2) {
                    action = 5;
                    break;
                }
                action = 2;
                break;
            case 2:
                {
                    if (players[seat].canCheck == 1) {
                        int roll = Math.abs(random.nextInt() % 5);
                        if (roll < 2) {
                            action = 3;
                            break;
                        }
                        if (roll < 3) {
                            action = 0;
                            break;
                        }
                        action = 1;
                        break;
                    }
                    if (players[seat].canOpen == 1) {
                        int roll = Math.abs(random.nextInt() % 5);
                        if (roll < 2) {
                            action = 3;
                            break;
                        }
                        if (roll < 3) {
                            action = 1;
                            break;
                        }
                        action = 2;
                        break;
                    }
                    int roll = Math.abs(random.nextInt() % 5);
                    // Facing a bet, strategy 2 raises by a quarter one time in five when raising
                    // is still allowed, otherwise it calls.
                    if (players[seat].canRaise == 1) {
                        if (roll == 4) {
                            action = 3;
                            break;
                        }
                        action = 2;
                        break;
                    }
                    action = 2;
                    break;
                }
            case 3:
                if (players[seat].canOpen == 1) {
                    // roll 0 opens with 50, roll 1 raises by half, and rolls 2 to 4 raise by a
                    // quarter.
                    int roll = Math.abs(random.nextInt() % 5);
                    if (roll == 0) {
                        action = 1;
                        break;
                    }
                    if (roll == 1) {
                        action = 4;
                        break;
                    }
                    action = 3;
                    break;
                }
                if (players[seat].canRaise == 1) {
                    int roll = Math.abs(random.nextInt() % 5);
                    if (roll == 0) {
                        action = 2;
                        break;
                    }
                    if (roll == 1) {
                        action = 4;
                        break;
                    }
                    action = 3;
                    break;
                }
                action = 2;
                break;
            case 4:
            case 5:
                if (players[seat].canRaise == 1) {
                    // One time in three a quarter raise, otherwise a half raise.
                    if (Math.abs(random.nextInt() % 3) == 0) {
                        action = 3;
                        break;
                    }
                    action = 4;
                    break;
                }
                action = 2;
                break;
            case 6:
                if (players[seat].canCheck == 1) {
                    action = 1;
                    break;
                }
                if (players[seat].canOpen == 1) {
                    action = 1;
                    break;
                }
                if (players[seat].canRaise == 1) {
                    if (Math.abs(random.nextInt() % 3) == 0) {
                        action = 3;
                        break;
                    }
                    action = 4;
                    break;
                }
                action = 2;
                break;
            default:
                break;
        }
        // Every action except a fold first pays what the seat still owes, adding it to the pot,
        // its own total and this action's turnBet.
        if (action != 5) {
            pot += players[seat].owed;
            players[seat].totalBet += players[seat].owed;
            turnBet += players[seat].owed;
        }
        // After a check (action 0) nobody can check any more, every seat may call, and the
        // actor itself cannot raise.
        if (action == 0) {
            for (int k = 0; k < 4; k++) {
                players[k].canCheck = 0;
                players[k].canCall = 1;
            }
            players[seat].canRaise = 0;
        } else if (action == 1) {
            // Opening with 50 sets every seat's owed to 50, including the opener's; the opener's
            // share is then cleared at the end of the method.
            for (int k = 0; k < 4; k++) {
                players[k].canCheck = 0;
                players[k].canOpen = 0;
                players[k].canCall = 1;
                players[k].owed = 50L;
            }
            pot += 50L;
            players[seat].totalBet += 50L;
            // turnBet is set rather than added to, so an open shows 50 in the bet panel.
            turnBet = 50L;
        } else if (action == 2) {
            players[seat].canOpen = 0;
            players[seat].canRaise = 0;
        } else if (action == 4 || action == 3) {
            // 加注额为当前总额的一半或四分之一，取整到 10
            long raise;
            if (action == 4) {
                raise = pot >> 1;
            } else {
                raise = pot >> 2;
            }
            // Rounds down to a multiple of 10. Example: pot 370 gives 185, so 180, for action
            // 4 and 92, so 90, for action 3. Below pot 40, action 3 gives 0, yet raiseCount
            // still goes up.
            long amount = raise / 10L * 10L;
            // Every seat, the raiser included, now owes the raise on top of what it owed before;
            // the raiser's owed is cleared at the end.
            for (int k = 0; k < 4; k++) {
                players[k].canCheck = 0;
                players[k].canOpen = 0;
                players[k].canCall = 1;
                players[k].owed += amount;
            }
            pot += amount;
            players[seat].totalBet += amount;
            turnBet += amount;
            raiseCount++;
        }
        // The acting seat owes nothing after its own action, so advanceTurn does not keep betting
        // open on its behalf.
        players[seat].owed = 0L;
        return action;
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }

    /**
     * Loads image set 0 and puts the canvas on the logo screen; run() moves it to screen 2
     * (loading) after the logo wait.
     */
    public void startLoading() {
    	this.loadStageImages(0);
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 1;
    }

    public void drawLoading() {
        // counters[0] rises by 30 per frame until it passes 250, is then held at 256, and from
        // then on counters[1] goes up by one each frame. Example: frames 1 to 8 reach 240, frame 9
        // clamps and sets counters[1] to 1, frame 10 sets it to 2 and frame 11 to 3.
        this.counters[0] += 30;
        if (this.counters[0] > 250) {
            this.counters[0] = 256;
            ++this.counters[1];
        }

        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, this.width, this.height);
        this.graphics.setColor(0xFFFFFF);
        // Drawn at fixed coordinates with anchor 17 (TOP | HCENTER), not at centerX.
        this.graphics.drawString("..读取中..", 88, 94, 17);
        if (this.counters[1] == 2) {
        	// On counters[1] 2 the menu background is painted into the off-screen background once,
        	// and its image is dropped so it can be collected.
        	this.screenGraphics.drawImage(this.stageImages[0], 0, 0, 20);
        	this.stageImages[0] = null;
            System.gc();
        } else if (this.counters[1] == 3) {
            // openTitle sets screen to 3 straight away, replacing this value.
            this.screen = 30;
            this.openTitle();
        }
    }

    public void openTitle() {
    	// Loads the title image and the panel pieces that drawPanel uses later.
    	this.loadStageImages(1);
        this.counters[0] = 0;
        // Makes the main menu draw its background on its first frame once the title is left.
        this.redrawBackground = 1;
        this.screen = 3;
    }

    //标题画面，淡入完成后闪烁提示按任意键
    public void drawTitle() {
        // Same fade counter as drawLoading. keyPressed accepts a key on this screen only after
        // counters[0] has passed 250, which takes nine frames.
        this.counters[0] += 30;
        if (this.counters[0] > 250) {
            this.counters[0] = 256;
            ++this.counters[1];
        }
    	this.graphics.drawImage(this.background, 0, 0,Graphics.TOP|Graphics.LEFT);
    	this.graphics.drawImage(this.stageImages[1], this.width, 0, Graphics.RIGHT|Graphics.TOP);
        this.graphics.drawImage(this.images[1], 0, this.height - 82,( Graphics.TOP | Graphics.LEFT) );
        this.graphics.drawImage(this.images[4], this.width - 2, 2,( Graphics.RIGHT | Graphics.TOP ));

        // blinkCounter holds whole seconds, so the prompt is shown in alternate seconds.
        if (this.counters[0] == 256 && this.blinkCounter % 2L == 1L) {
            drawOutlinedText("按任意键", this.centerX, this.height - 70, false, 17);
        }
    }

    //进入菜单界面
    public void enterMenu(int n) {
    	// redrawBackground = 1 makes drawMainMenu repaint the background on its next frame only.
    	this.redrawBackground = 1;
    	// enterMenu(1) also puts the cursor back on the first row; enterMenu(0), used when
    	// returning from a sub-screen, keeps the row that was chosen.
    	this.loadingShown = 0;
        if (n == 1) {
            this.menuIndex = 0;
        }

        // page 0 closes the start-game submenu, and counters[0] is its cursor, so both are reset.
        this.page = 0;
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 4;
    }

    public void drawPanel(int rows) {
        // top is where the header image sits, and bottom is the bottom border. Example:
        // centerY 100, rows 4: top = 100 - 25 - 10 = 65, the white body spans 77 to 121, and bottom =
        // 117.
        int top = this.centerY - (rows + 1) * 5 - 10;
        int bottom = top + 12 + rows * 10;
        this.graphics.setColor(255, 255, 255);
        // The white body is 137 px wide, from centerX - 69, and the side borders are drawn just
        // outside it.
        this.graphics.fillRect(this.centerX - 69, top + 12, 137, rows * 10 + 5);
        this.graphics.drawImage(this.stageImages[11], this.centerX, top, Graphics.TOP | Graphics.HCENTER);
        this.graphics.setColor(73, 109, 0);
        this.graphics.drawLine(this.centerX - 68, bottom, this.centerX + 67, bottom);
        this.graphics.drawLine(this.centerX - 68, bottom + 2, this.centerX + 67, bottom + 2);
        this.graphics.drawLine(this.centerX - 70, top + 14, this.centerX - 70, bottom - 5);
        this.graphics.drawLine(this.centerX - 68, top + 14, this.centerX - 68, bottom - 5);
        this.graphics.drawLine(this.centerX + 69, top + 14, this.centerX + 69, bottom - 5);
        this.graphics.drawLine(this.centerX + 67, top + 14, this.centerX + 67, bottom - 5);
        this.graphics.setColor(219, 219, 0);
        this.graphics.drawLine(this.centerX - 68, bottom + 1, this.centerX + 67, bottom + 1);
        this.graphics.drawLine(this.centerX - 69, top + 14, this.centerX - 69, bottom - 5);
        this.graphics.drawLine(this.centerX + 68, top + 14, this.centerX + 68, bottom - 5);
        this.graphics.drawImage(this.stageImages[13], this.centerX - 70, bottom - 5, Graphics.TOP | Graphics.LEFT);
        this.graphics.drawImage(this.stageImages[14], this.centerX + 70, bottom - 5, Graphics.TOP | Graphics.RIGHT);
    }

    public void drawMainMenu() {
    	// The background is drawn only on the first frame after redrawBackground is set; later frames draw
    	// the menu over what is already on screen.
    	if (this.redrawBackground == 1){
	        this.graphics.drawImage(this.background, 0, 0, Graphics.TOP|Graphics.LEFT);
	        this.graphics.drawImage(this.stageImages[1], this.width, 0, Graphics.RIGHT|Graphics.TOP);
	    	this.redrawBackground = 0;
    	}
        int i = 0;
        
        //绘制菜单项
        for (i = 0; i < 6; i++) {
            // Rows are 19 px apart from y 70 at x 5, with anchor 20 (TOP | LEFT). The selected row
            // is drawn again in red over its white version below.
            drawOutlinedText(menuItems[i], 5, 70 + i * 19, false, 20);
        }
        
        // 绘制带描边的选中的选项 (红色)
        drawOutlinedText(menuItems[menuIndex], 5, 70 + menuIndex * 19, true, 20);
        //绘制'确定'
        this.graphics.drawString("确定", 5, 190, 0);
	        if (this.page == 1) {
	            this.graphics.setColor(0, 71, 0);
	            this.graphics.fillRoundRect(this.centerX - 40, this.centerY - 30, 80, 54, 10, 10);
	            this.graphics.setColor(143, 255, 0);
	            this.graphics.fillRoundRect(this.centerX - 39, this.centerY - 29, 78, 52, 10, 10);
	            this.graphics.setColor(0, 0, 0);
	            this.graphics.fillRoundRect(this.centerX - 38, this.centerY - 28, 76, 50, 10, 10);
	            this.graphics.setColor(143, 255, 0);
	            // loadGame() runs on every frame while the dialog is open; a true result shows the
	            // three-entry layout with 继续, a false one the two-entry layout 9 px lower.
	            int shift = this.loadGame() ? 0 : 9;
	            if (shift == 0) {
	                this.graphics.drawString("继续", this.centerX, this.centerY - 24, 17);
	                this.graphics.drawString("新游戏", this.centerX, this.centerY - 9, 17);
	                this.graphics.drawString("返回", this.centerX, this.centerY + 6, 17);
	            } else {
	                this.graphics.drawString("新游戏", this.centerX, this.centerY, 17);
	                this.graphics.drawString("返回", this.centerX, this.centerY + 15, 17);
	            }

	            // counters[1] goes up every frame, so the selected entry alternates each frame
	            // between white and the green of the other entries.
	            ++this.counters[1];
	            if (this.counters[1] % 2 == 1) {
	                this.graphics.setColor(255, 255, 255);
	            }

	            // Selection 0, 1 and anything else map to the y positions of the three-entry
	            // layout, shifted with the two-entry one.
	            if (this.counters[0] == 0) {
	                this.graphics.drawString("继续", this.centerX, this.centerY - 24, 17);
	            } else if (this.counters[0] == 1) {
	                this.graphics.drawString("新游戏", this.centerX, this.centerY - 9 + shift, 17);
	            } else {
	                this.graphics.drawString("返回", this.centerX, this.centerY + 6 + shift, 17);
	            }
	        }

	        if (this.loadingShown == 1) {
	            this.drawLoadingOverlay();
	        }

    }

    // 方法：绘制带轮廓的文本，轮廓使用当前颜色
    public void drawOutlinedText(String text, int x, int y, boolean isHighlighted, int anchor) {
        int textColor = isHighlighted ? 0xFF0000 : 0xFFFFFF; // 高亮使用红色，普通使用白色
        
        // 1. 绘制描边，向四个方向偏移
        this.graphics.drawString(text, x - 1, y, anchor); // 左
        this.graphics.drawString(text, x + 1, y, anchor); // 右
        this.graphics.drawString(text, x, y - 1, anchor); // 上
        this.graphics.drawString(text, x, y + 1, anchor); // 下

		//添加对角偏移
        this.graphics.drawString(text, x - 1, y - 1, anchor); // 左上
        this.graphics.drawString(text, x + 1, y - 1, anchor); // 右上
        this.graphics.drawString(text, x - 1, y + 1, anchor); // 左下
        this.graphics.drawString(text, x + 1, y + 1, anchor); // 右下


        // 2. 绘制正文（彩色）
        this.graphics.setColor(textColor);
        this.graphics.drawString(text, x, y, anchor);
        
        // 恢复默认颜色
        this.graphics.setColor(0x000000); 
    }

    // ==================== 主菜单按键检测 ====================
    public void handleMainKey(int key) {
        // While the start-game submenu is open, it takes every key and returns, so the main menu
        // rows cannot move under it. Its cursor counters[0] wraps in 0..2.
        if (page == 1) {// 开始游戏子菜单
            switch (key) {
                case -6:
                case -5:
                case KEY_NUM5: {
                    playSound(14, soundLevel);
                    switch( this.counters[0] ) {
                        case 0:{// 沿用当前数据开始游戏
                            // Screen 30 is set before loading so that no view draws while
                            // startGame replaces the images.
                            screen = 30;
                            gamePhase = 1;
                            drawLoadingOverlay();
                            startGame();
                            break;
                        }
                        case 1:{// 重置各国国防能力和资金后开始游戏
                            screen = 30;
                            gameProgress = 0;
                            bailOuts = 0;

                            // Same starting scores as the constructor; the new game also clears
                            // gameProgress, so the story runs again.
                            defensePower[0] = 710;
                            defensePower[1] = 11200;
                            defensePower[2] = 4320;
                            defensePower[3] = 5100;
                            defensePower[4] = 3800;
                            defensePower[5] = 4900;
                            defensePower[6] = 2060;
                            defensePower[7] = 4250;
                            funds = 30000000L;//重置资金为3000万
                            // The reset values are saved right away, before the game starts.
                            saveGame();
                            gamePhase = 1;
                            drawLoadingOverlay();
                            startGame();
                            break;
                        }
                        case 2:{// 返回主菜单
                            // Closing the submenu needs a full redraw of the menu background to
                            // remove the dialog.
                            page = 0;
                            redrawBackground = 1;
                            break;
                        }
                    }
                    break;
                }
                case -2: {// 选项下移
                    playSound(13, soundLevel);
                    if (++counters[0] > 2) {
                        counters[0] = 0;
                    }
                    break;
                }
                case -1:
                case KEY_NUM2: {// 选项上移
                    playSound(13, soundLevel);
                    if (--counters[0] < 0) {
                        counters[0] = 2;
                    }
                    break;
                }
                case KEY_NUM8: {// 选项下移
                    playSound(13, soundLevel);
                    if (++counters[0] > 2) {
                        counters[0] = 0;
                    }
                    break;
                }
            }
            return;
        }
        switch (key) {
            case KEY_NUM5:
            case -6:
            case -5: {
                playSound(14, soundLevel);
                switch (menuIndex) {
                    case 0: {// 进入开始游戏子菜单
                        page = 1;
                        counters[0] = 0;// 初始化当前选择
                        break;
                    }
                    case 1: {// 信息界面
                        openInfoScreen();
                        break;
                    }
                    case 2:  {// 帮助界面
                        openHelpScreen();
                        break;
                    }
                    case 3:  {
                        openAboutScreen();
                        break;
                    }
                    case 4:  {// 选项界面
                        openOptionsScreen();
                        break;
                    }
                    case 5: { //退出游戏
                        exitApp();
                        break;
                    }
                }
                break;
            }
            case -2: {// 菜单项目下移
                playSound(13, soundLevel);
                if (++menuIndex > 5) {
                    menuIndex = 0;
                }
                break;
            }
            case -1:
            case KEY_NUM2:    {
                playSound(13, soundLevel);// 菜单项目上移
                if (--menuIndex < 0) {
                    menuIndex = 5;
                }
                break;
            }
            case KEY_NUM8:   {
                playSound(13, soundLevel);// 菜单项目下移
                if (++menuIndex > 5) {
                    menuIndex = 0;
                }
                break;
            }
        }
    }

    // ==================== 帮助界面 ====================
    public void openHelpScreen(){
        // Loads only the two page arrows; drawHelpScreen uses them at slots 6 and 7.
        loadOverlayImages( 6 );
        helpPage = 0; //从第一页开始
        redrawBackground = 1;
        screen = 6;
    }

    //帮助界面键盘检测, 左右翻页
    public void handleHelpKey( int key ) {
        switch( key ) {
            case -7: {//退出到主菜单
                // Frees every overlay slot, including the arrows loaded for this screen, before
                // going back to the menu.
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -4:
            case KEY_NUM6: {
                playSound(13, soundLevel);
                if( ++helpPage > 7 )  helpPage = 0;
                break;
            }

            case -3:
            case KEY_NUM4: {
                playSound(13, soundLevel);
                if( --helpPage < 0 ) helpPage = 7;
                break;
            }
        }
    }

   //其他界面的操作
    public void handleAboutKey( int key ) {
        switch( key ) {
            case -7: {//退出到主菜单
                clearMenuImages();
                enterMenu(0);
                break;
            }
        }
    }

    //绘制帮助界面
    public void drawHelpScreen(){
        // The panel is 12 rows tall; the title sits 10 px above yOff, and the left and right
        // arrows go in the bottom corners.
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 12 );
        int yOff = centerY - 60 + 1;
        drawOutlinedText( "帮助", centerX, yOff-10, false, Graphics.TOP | Graphics.HCENTER );
        graphics.setColor( 0, 0, 170 );
        drawRules( );
        graphics.drawImage( images[6], 55, height-15, Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], width-55, height-15, Graphics.TOP | Graphics.LEFT );
    }

    /**
     * Draws a small "loading" box and then calls serviceRepaints, which waits until the pending
     * repaint has been carried out, so the box is shown before the slow loading that follows.
     */
    public void drawLoadingOverlay() {
        graphics.setColor(0x004700);
        graphics.fillRoundRect(centerX  - 25, centerY - 7, 49, 25, 10, 10);
        graphics.setColor(0x8fff00);
        graphics.fillRoundRect(centerX - 24, centerY -6, 47, 23, 10, 10 );
        graphics.setColor(0x000000);
        graphics.fillRoundRect( centerX - 23, centerY -5, 45, 21, 10, 10 );
        graphics.setColor(0x8fff00);
        graphics.drawString("载入..", centerX , centerY, Graphics.TOP | Graphics.HCENTER );
        repaint(0, 0, width, height);
        serviceRepaints();
    }

    public void openAboutScreen(){
        // Set 31 has no case in loadOverlayImages, so this call only sets screen 30 and speedDelay
        // before the about screen is shown.
        loadOverlayImages( 31);
        screen = 31;
    }

    // 选项界面
    public void openOptionsScreen(){
        loadOverlayImages(5);
        // selection 0 is the sound row and 1 the speed row.
        selection = 0;
        page = 0;
        screen = 5;
    }

    // 绘制选项界面
    public void drawOptionsScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "选项",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        graphics.drawImage( images[1], centerX -30, yOff+35, Graphics.TOP | Graphics.LEFT );
        graphics.drawImage( images[2], centerX -30, yOff+60, Graphics.TOP | Graphics.LEFT );
        // The arrow is placed 25 px lower per row, and it shifts by one pixel every other second,
        // since blinkCounter counts seconds.
        graphics.drawImage( images[3], centerX -45+(int)(blinkCounter%  2), yOff + 37+selection*25,Graphics.TOP | Graphics.LEFT );
        if( soundLevel == 0 )//音效
        {
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "关", centerX, yOff + 35,  Graphics.TOP | Graphics.LEFT );
        }
        else{
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "开", centerX, yOff + 35,  Graphics.TOP | Graphics.LEFT );
        }
        graphics.setColor( 0, 0, 170 );
        if( speedSetting == 0 ){//速度选项: 0快速 1缓慢 2普通
            graphics.drawString( "快速", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }
        else if( speedSetting == 1 ){
            graphics.drawString( "缓慢", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }else if( speedSetting == 2 ){
            graphics.drawString( "普通", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }

        graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void drawAboutScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 12 );
        int yOff = centerY - 60 + 1;
        drawOutlinedText( "关于", centerX,yOff-10, false, Graphics.TOP | Graphics.HCENTER );
        graphics.setColor( 0, 0, 170 );
        drawContactInfo( );
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void drawContactInfo(){
        graphics.drawString("客服电话:12345678",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY-28,Graphics.TOP | Graphics.LEFT );
        graphics.drawString("客服邮箱:help@gam",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY-13,Graphics.TOP | Graphics.LEFT );
        graphics.drawString("e.example",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY+2,Graphics.TOP | Graphics.LEFT );
    }

    /**
     * Left and right change the value on the selected row; up and down choose the row. The speed
     * choice becomes speedDelay only when the screen is left with the right soft key.
     */
    public void handleOptionsKey( int key ){
        switch( key ) {
            case -7: {//退出到主菜单
                screen = 30;
                playSound(14, soundLevel);
                if( speedSetting == 0 ){
                    speedDelay = 100;//快速
                }else if( speedSetting == 1 ){
                    speedDelay = 200;//缓慢
                }else{
                    speedDelay = 150;//普通
                }
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -4:
            case KEY_NUM6: {
                if( selection == 0 ){
                    // soundLevel toggles between 1 and 0. It starts at 3, so the first press right
                    // gives 4, which wraps to 0 and turns sound off.
                    if( ++soundLevel > 1 )  soundLevel = 0;
                }//音效开关
                else if( selection == 1 ) {//速度
                   if( ++speedSetting > 2 )  speedSetting = 0;
                }
                // The confirm sound plays after the change, so turning sound off is silent and
                // turning it on is heard.
                playSound(14, soundLevel);
                break;
            }

            case -3:
            case KEY_NUM4: {
                if( selection == 0 ){
                    // From the starting value 3, a press left gives 2, which is still above 1 and
                    // still means on.
                    if( --soundLevel < 0 )  soundLevel = 1;
                }//音效开关
                else if( selection == 1 ) {//速度
                   if( --speedSetting < 0 )  speedSetting = 2;
                }

                playSound(14, soundLevel);
                break;
            }
            case -2:{
                playSound(13, soundLevel);
                selection  = 1;
                break;
            }
            case -1:
            case KEY_NUM2:     {
                playSound(13, soundLevel);
                selection  = 0;
                break;
            }
            case KEY_NUM8:{
                playSound(13, soundLevel);
                selection  = 1;
                break;
            }
        }
    }

    // 信息界面
    public void openInfoScreen(){
        // Rows: 0 defence ranking, 1 weapon shop, 2 back to the main menu.
        selection = 0;

        loadOverlayImages(10);
        screen = 10;
        scrollOffset = 0;
    }

  //画信息界面
    public void drawInfoScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 9 );
        int yOff = centerY - 55 + 1;
        graphics.drawString( "信息",  centerX, yOff, Graphics.TOP|Graphics.HCENTER );
        graphics.setColor( 0, 0, 0 );
        // The clip keeps the scrolling text inside the panel body, and it is restored to the whole
        // screen after the three rows.
        graphics.setClip( centerX -55,  centerY -30, 128, 60  );//限制文字滚动区域

        if( selection == 0 ) {
            // The selected row slides 2 px left per frame and jumps back after 40 frames, that is
            // 80 px; the weapon row jumps back after 30 frames.
            graphics.drawString( " 国防能力鉴定", centerX -55 -(++this.scrollOffset)*2, centerY - 25,  Graphics.TOP | Graphics.LEFT  );
            if( scrollOffset >= 40 ) scrollOffset = 0;
        }else{
            graphics.drawString( "国防能力鉴定", centerX -55, centerY - 25,  Graphics.TOP | Graphics.LEFT  );
        }
        if( selection == 1 ) {
            graphics.drawString( "购买武器", centerX -55-(++this.scrollOffset)*2, centerY - 5,  Graphics.TOP | Graphics.LEFT  );
            if( scrollOffset >= 30 ) scrollOffset = 0;
        }else{
            graphics.drawString( "购买武器", centerX -55, centerY - 5,  Graphics.TOP | Graphics.LEFT  );
        }
        graphics.drawString( "主菜单", centerX -55, centerY + 15,  Graphics.TOP | Graphics.LEFT  );
        graphics.setClip(0, 0, width, height );
        graphics.drawImage(images[3], centerX -65-(int)(blinkCounter%2), centerY -24 + selection*20, Graphics.TOP | Graphics.LEFT ) ;
        graphics.drawString("确认", 0, 190, 0 );
        graphics.drawString("返回", 150, 190, 0 );
    }

    /**
     * 信息界面按键
     */
    public void handleInfoMenuKey( int key ) {
        // Up and down wrap selection in 0..2 and restart the scrolling, so the newly selected row
        // starts from its home position.
        switch( key ) {
            case -7: {//退出到主菜单
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -6:
            case -5:
            case KEY_NUM5: {
              playSound(14, soundLevel);
                switch( selection ) {
                    case 0:
                        openRankingScreen();
                        break;
                    case 1:
                        openWeaponScreen();
                        break;
                    case 2:
                        clearMenuImages();
                        enterMenu(0);
                        break;
                }
                break;
            }
            case -2:{
                playSound(13, soundLevel);
                if( ++selection > 2 ) selection = 0;
                scrollOffset = 0;
                break;
            }
            case -1:

            case KEY_NUM2:{
                playSound(13, soundLevel);
                if( --selection < 0 ) selection = 2;
                scrollOffset = 0;

                break;
            }
            case KEY_NUM8:{
                playSound(13, soundLevel);
                if( ++selection > 2 )  selection = 0;
                scrollOffset = 0;
                break;
            }
        }
    }

    /**
     * 按国防能力计算各国排名
     */
    public void computeRanks(){
        // A country's rank is 1 plus the number of countries with strictly higher defence, so
        // equal values share a rank and the next rank is skipped. Example with the starting
        // values: country 0 at 710 is below all seven others and gets rank 8, while 11200 gets
        // rank 1.
        int nRanks = 0;
        for( int i = 0; i < 8; i++ ){
            for( int j = 0; j < 8; j++ ){
                if( defensePower[i] < defensePower[j] ){
                    ++nRanks;
                }
            }
            ranks[i] = nRanks+1;
            nRanks = 0;
        }
    }

    /** 打开国防能力排名界面 */
    public void openRankingScreen(){
      // Loads the eight flag images into slots 10 to 17, and recomputes the ranks so the screen
      // shows current values.
      loadOverlayImages( 11 );
      computeRanks();
      // counters[0] is the country being shown, 0 to 7, wrapped by handleRankingKey.
      counters[0] = 0;
      screen = 11;
      scrollOffset = 0;
    }

    // 国防能力排名
    public void drawRankingScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "国防能力",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        // Country images occupy slots 10..17, one per country index, and handleRankingKey frees the
        // same eight slots on exit.
        graphics.drawImage( images[10+counters[0]], centerX, centerY - 35, Graphics.TOP | Graphics.HCENTER );
        graphics.drawImage( images[6], centerX -15-(int)(blinkCounter%  2 *2), centerY - 33, Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +16+(int)(blinkCounter%  2 *2), centerY - 33, Graphics.TOP | Graphics.LEFT );
        graphics.setColor( 0, 0, 170 );
        graphics.drawString( "国家:"+ countryNames[counters[0]], centerX - 60, centerY - 6, Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "排名:第"+ ranks[counters[0]], centerX - 60, centerY + 11, Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "返回", 150, 190, 0 );
        graphics.drawString( "国防能力:"+ defensePower[counters[0]], centerX - 60, centerY + 28, Graphics.TOP | Graphics.LEFT );
        graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );
    }

    public void handleRankingKey( int key ) {
        switch( key ) {
            case -7: {
                //回到信息界面
                screen = 30;
                for( int i = 0; i < 8; i++ ){
                    images[i+10] = null;
                }
                System.gc();
                screen = 10;
                break;
            }
            case -4:
            case KEY_NUM6:{
                playSound(14, soundLevel);
                if( ++counters[0] > 7 ) counters[0] = 0;
                break;
            }
            case -3:
            case KEY_NUM4:{
                playSound(14, soundLevel);
                if( --counters[0] < 0 ) counters[0] = 7;
                break;
            }
        }
    }

    public void openWeaponScreen(){
        // counters[0] is the weapon shown, 0 to 5, and counters[1] the sub-state: 0 browsing, 1
        // too little money, 2 purchase done.
        loadOverlayImages( 12);
        counters[0] = 0;
        counters[1] = 0;
        screen = 12;
    }

    public void drawWeaponScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "购买武器",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        // State 0 shows the weapon with blinking arrows, its bonus and price; state 2 repeats this
        // view without the blinking and puts the result box on top.
        if( counters[1]==0) {
            graphics.drawImage( images[10+counters[0]], centerX, centerY - 20, Graphics.VCENTER | Graphics.HCENTER );
            graphics.drawImage( images[6], centerX -25-(int)(blinkCounter%  2 *2), centerY - 20, Graphics.VCENTER | Graphics.RIGHT );
            graphics.drawImage( images[7], centerX +26+(int)(blinkCounter%  2 *2), centerY - 20, Graphics.VCENTER | Graphics.LEFT );
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "作用:国防能力 + "+ weaponBonuses[counters[0]], centerX -65, centerY -  5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "价格:"+weaponPrices[counters[0]] +"美元", centerX - 65, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.setColor( 0, 0, 0 );
            graphics.drawString( "#键:购买", centerX - 30, centerY + 28, Graphics.TOP | Graphics.LEFT );
           graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
           graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );

        }
        else if( counters[1]==1 ){
            graphics.setColor( 0, 0, 170 );
            // All five lines share the x of the first line, so they line up on the left.
            graphics.drawString( "如果你有", ( width -font.stringWidth("如果你有") )/2, centerY - 35, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "5千万美", ( width -font.stringWidth("如果你有") )/2, centerY - 20, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "金就可以", ( width -font.stringWidth("如果你有") )/2, centerY - 5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "进行购买",( width -font.stringWidth("如果你有") )/2, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "。",( width -font.stringWidth("如果你有") )/2, centerY + 25, Graphics.TOP | Graphics.LEFT );
        }
        else if( counters[1]==2 )
        {
            graphics.drawImage( images[10+counters[0]], centerX, centerY - 20, Graphics.VCENTER | Graphics.HCENTER );
            graphics.drawImage( images[6], centerX -25, centerY - 20, Graphics.VCENTER | Graphics.RIGHT );
            graphics.drawImage( images[7], centerX +26, centerY - 20, Graphics.VCENTER | Graphics.LEFT );
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "作用:国防能力+"+ weaponBonuses[counters[0]], centerX - 65, centerY - 5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "价格:"+weaponPrices[counters[0]] +"美元", centerX - 65, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.setColor( 0, 0, 0 );
            graphics.drawString( "#键:购买", centerX - 30, centerY + 28, Graphics.TOP | Graphics.LEFT );
            graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
           graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );

            //绘制购买成功界面
            graphics.setColor(0x004700);
            graphics.fillRoundRect(centerX -50, centerY - 20, 100, 40, 10, 10);
            graphics.setColor(0x8fff00);
            graphics.fillRoundRect(centerX -49, centerY -19, 98,  38, 10, 10 );
            graphics.setColor(0x000000);
            graphics.fillRoundRect( centerX -48, centerY -18, 96, 36, 10, 10 );
            graphics.setColor(0x8fff00);
            graphics.drawString("+"+ weaponBonuses[counters[0]], centerX ,  centerY -15, Graphics.TOP | Graphics.HCENTER );
            graphics.drawString("国防能力:"+ defensePower[0], centerX ,  centerY, Graphics.TOP | Graphics.HCENTER );
        }
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void handleWeaponKey( int key ) {
        switch( key ) {
            case -7: {
                // Leaving from the browsing state saves the game, so the purchases made on this
                // visit are written only now.
                if( counters[1] == 0) {//回到信息界面
                    screen = 30;
                    saveGame(); //存储游戏
                    for( int i = 0; i < 6; i++ ){
                        images[i+10] = null;
                    }
                    System.gc();
                    screen = 10;
                }
                else if( counters[1] == 1){
                    // In the other sub-states the right soft key only returns to browsing.
                    counters[1] = 0;
                }
                else if( counters[1] == 2){
                    counters[1] = 0;
                }
                break;
            }
            case -4:
            case KEY_NUM6:{
                playSound(13, soundLevel);
                // The arrows change weapon only while browsing, not over a message.
                if( counters[1] == 0) {
                   if( ++counters[0] > 5 )  counters[0] = 0;
                }
                break;
            }

            case -3:
            case KEY_NUM4:{
                playSound(13, soundLevel);
                if( counters[1] == 0) {
                   if( --counters[0] < 0 )  counters[0] = 5;
                }
                break;
            }
            case KEY_POUND:
			    if( counters[1] == 0) {
                    playSound(14, soundLevel);
                    // A purchase needs at least 50,000,000 whatever the price, and then only the
                    // price is taken. Example: with exactly 50,000,000, buying the 13,200,000 item
                    // leaves 36,800,000, so the next purchase is refused.
                    if( funds >= 50000000L )  {//资金达到5千万才可以购买
                        funds -= weaponPrices[counters[0]];//减少武器的价格
                        defensePower[0] += weaponBonuses[counters[0]];//国防能力增加
                        computeRanks();//重新计算排名
                        counters[1] = 2;
                    }
                    else{
                        counters[1] = 1;//资金不足
                    }
                }
				else if( counters[1] == 2) {
                    playSound(14, soundLevel);
                    counters[1] = 0;//返回
                }
                break;
        }

    }

    /** 退出程序
     */
    public void exitApp(){
        // Asks the midlet to release its resources, then reports to the platform that the
        // application has ended.
        midlet.destroyApp( false );
        midlet.notifyDestroyed();
    }

    public void openStory(){
        // Loads the skip image and the pony image that pages 4 to 6 show.
        loadOverlayImages( 8 );
        page = 0;
        playSound(15, soundLevel);
        screen = 8;
    }

	// 故事画面的绘制
	public void drawStory() {
		// 边框
		graphics.setColor(0, 71, 0);
		// Three nested rectangles, each inset one pixel, give a dark green and bright green border
		// around a black page.
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(143, 255, 0);
		graphics.fillRect(1, 1, width - 2, height - 2);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(2, 2, width - 4, height - 4);
		graphics.setColor(143, 255, 0);
		// 按页绘制故事文字
		if (page == 0) {
			// Each page's lines share one x, computed from the width of one reference string and
			// then centred.
			graphics.drawString("牌国....美丽",
					(width - font.stringWidth("中国....美丽")) / 2,
					centerY - 60, 20);
			graphics.drawString("富饶的国家，",
					(width - font.stringWidth("中国....美丽")) / 2,
					centerY - 45, 20);
			graphics.drawString("但这种日子却",
					(width - font.stringWidth("中国....美丽")) / 2,
					centerY - 30, 20);
			graphics.drawString("很短暂....这",
					(width - font.stringWidth("中国....美丽")) / 2,
					centerY - 15, 20);
			graphics.drawString("是因为长时间",
					(width - font.stringWidth("中国....美丽")) / 2,
					centerY, 20);
			graphics.drawString("的富饶所带来", (width - font.stringWidth("中国....美丽")) / 2,
					centerY + 15, 20);
			graphics.drawString("懒惰的缘故吗？", (width - font.stringWidth("中国....美丽")) / 2,
					centerY + 30, 20);
		} else if (page == 1) {
			graphics.drawString("大规模的经济",
					(width - font.stringWidth("大规模的经济")) / 2,
					centerY - 60, 20);
			graphics.drawString("恐慌正在袭来",
					(width - font.stringWidth("大规模的经济")) / 2,
					centerY - 45, 20);
			graphics.drawString("...很长时间", (width - font.stringWidth("大规模的经济")) / 2,
					centerY - 30, 20);
			graphics.drawString("前，公共财政",
					(width - font.stringWidth("大规模的经济")) / 2,
					centerY - 15, 20);
			graphics.drawString("吃紧以至即使", (width - font.stringWidth("大规模的经济")) / 2,
					centerY, 20);
			graphics.drawString("最少量的国防",
					(width - font.stringWidth("大规模的经济")) / 2,
					centerY + 15, 20);
			graphics.drawString("力量获得也很", (width - font.stringWidth("大规模的经济")) / 2,
					centerY + 30, 20);
			graphics.drawString("困难。在这迫 ", (width - font.stringWidth("大规模的经济")) / 2,
					centerY + 45, 20);
			graphics.drawString("在眉睫的时候", (width - font.stringWidth("大规模的经济")) / 2,
					centerY + 60, 20);
		} else if (page == 2) {
			graphics.drawString("，牌协会求助 ",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY - 60, 20);
			graphics.drawString("扑克天才们作",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY - 45, 20);
			graphics.drawString("为最后的希望",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY - 30, 20);
			graphics.drawString("。那就是通过",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY - 15, 20);
			graphics.drawString("世界扑克比赛",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY, 20);
			graphics.drawString("来获得国防经",
					(width - font.stringWidth("扑克天才们作")) / 2,
					centerY + 15, 20);
			graphics.drawString("费。", (width - font.stringWidth("扑克天才们作")) / 2,
					centerY + 30, 20);
		} else if (page == 3) {
			graphics.drawString("这个要求，通", (width - font.stringWidth("这个要求，通")) / 2,
					centerY - 60, 20);
			graphics.drawString("过全世界纸牌 ", (width - font.stringWidth("这个要求，通")) / 2,
					centerY - 45, 20);
			graphics.drawString("游戏竞赛获取 ", (width - font.stringWidth("这个要求，通")) / 2,
					centerY - 30, 20);
			graphics.drawString("国家防御支出 ", (width - font.stringWidth("这个要求，通")) / 2,
					centerY - 15, 20);
			graphics.drawString("。 ", (width - font.stringWidth("这个要求，通")) / 2,
					centerY, 20);
		} else if (page > 3) {
			graphics.setColor(0, 0, 255);
			// Pages 4 to 6 draw a speech box with the pony image beside it, anchored top-right at
			// (width, height - 86).
			graphics.fillRoundRect(centerX - 30, centerY - 20, 85, 96, 10, 10);
			graphics.setColor(0, 183, 255);
			graphics.fillRoundRect(centerX - 29, centerY - 19, 83, 94, 10, 10);
			graphics.setColor(255, 255, 255);
			graphics.fillRoundRect(centerX - 28, centerY - 18, 81, 92, 10, 10);
			graphics.drawImage(images[2], width, height - 86, 24);
			graphics.setColor(0, 0, 255);
			if (page == 4) {
				graphics.drawString("你们好！", centerX - 25, centerY - 15, 20);
				graphics.drawString("我是波尼", centerX - 25, centerY, 20);
				graphics.drawString("，我将帮", centerX - 25, centerY + 15, 20);
				graphics.drawString("助你的游", centerX - 25, centerY + 30, 20);
				graphics.drawString("戏进程。", centerX - 25, centerY + 45, 20);
			} else if (page == 5) {
				graphics.drawString("现在你 ", centerX - 25, centerY - 15, 20);
				graphics.drawString("将遭遇 ", centerX - 25, centerY, 20);
				graphics.drawString("来自世 ", centerX - 25, centerY + 15, 20);
				graphics.drawString("界各地", centerX - 25, centerY + 30, 20);
				graphics.drawString("的高手", centerX - 25, centerY + 45, 20);
				graphics.drawString("。", centerX - 25, centerY + 60, 20);
			} else if (page == 6) {
				graphics.drawString("你是我 ", centerX - 25, centerY - 15, 20);
				graphics.drawString("们祖国 ", centerX - 25, centerY, 20);
				graphics.drawString("最后的 ", centerX - 25, centerY + 15, 20);
				graphics.drawString("希望。", centerX - 25, centerY + 30, 20);
				graphics.drawString("请加", centerX - 25, centerY + 45, 20);
				graphics.drawString("油！", centerX - 25, centerY + 60, 20);
			}
		}
		graphics.setColor(143, 255, 0);
		// Anchor 17 (TOP | HCENTER) centres the skip hint at the bottom.
		graphics.drawString("#键 跳过", centerX, height - 20, 17);
	}

	/**
	 * 游戏故事按键处理
	 * 
	 * @param keyCode
	 */
	public void handleStoryKey(int keyCode) {
		// Select or 5 steps through pages 0 to 6. After the last page, as with the '#' skip, the
		// story is marked seen in gameProgress, saved, and the dialog screen opens.
		switch (keyCode) {
		case -5:
		case KEY_NUM5:
			page++;
			if (page > 6) {
				screen = 30;
				images[0] = null;
				images[2] = null;
				System.gc();
				page = 0;
				// gameProgress 1 keeps nextRound from opening the story again.
				gameProgress = 1;
				saveGame();
				screen = 14;
			}
			break;
		case KEY_POUND:
			screen = 30;
			images[0] = null;
			images[1] = null;
			images[2] = null;
			System.gc();
			page = 0;
			gameProgress = 1;
			saveGame();
			screen = 14;
			break;
		}
	}

	/**
	 * 开始游戏
	 */
	public void startGame() {
		// 对手国家编号
		int[] sorted = new int[7];
		int swap = 0;
		int idx = 0;
		// Frees every stageImages slot before the table set is loaded into them.
		clearGameImages();
		// 国家编号1至7
		for (int i = 0; i < 7; i++) {
			sorted[i] = i + 1;
		}
		// 打乱顺序
		for (int i = 0; i < 7; i++) {
			// Swaps each position with a random one, so sorted[0..2] are three distinct countries
			// from 1 to 7; country 0 is never handed to an opponent.
			idx = Math.abs(random.nextInt() % 7);
			swap = sorted[i];
			sorted[i] = sorted[idx];
			sorted[idx] = swap;
		}
		infoPanel = 0;
		players[0].style = 0;
		// 分配对手国家
		players[1].country = sorted[0];
		players[1].style = Math.abs(random.nextInt() % 2);
		players[2].country = sorted[1];
		players[2].style = Math.abs(random.nextInt() % 2);
		players[3].country = sorted[2];
		players[3].style = Math.abs(random.nextInt() % 2);
		// The avatar file names depend on each opponent's country and style, so this load has to
		// come after they are assigned.
		loadStageImages(5);
		counters[0] = 0;
		// On screen 13 paint calls tickCounter each frame, and nextRound runs on the third frame.
		screen = 13;
	}

	/** 计数达到3时进入下一轮 */
	public void tickCounter() {
		counters[0]++;
		if (counters[0] == 3)
			nextRound();
	}

	/**
	 * 玩家信息的绘制
	 */
	public void drawPlayerInfo() {
		// infoPanel 0 hides the panel. Otherwise it must be 10..13, because infoPanel - 10
		// indexes players.
		if (infoPanel == 0)
			return;
		// 绘制边框
		drawWoodFrame(120, 100);
		graphics.setColor(255, 255, 255);
		// 自己
		if (infoPanel == 10) {
			// Seat 0 shows its avatar and funds; seats 1 to 3 show stageImages[27] to [29].
			// Example: infoPanel 12 shows stageImages[28] and the data of players[2].
			graphics.drawImage(buttonImages[4], centerX - 45, centerY - 45, 20);
			graphics.drawString("资源:", centerX - 45, centerY + 16, 20);
			graphics.drawString(funds + "美元", centerX - 35, centerY + 30, 20);
		} else
			graphics.drawImage(stageImages[27 + (infoPanel - 11)], centerX - 45,
					centerY - 45, 20);
		// 国家名称
		graphics.drawString("国家:", centerX - 10, centerY - 43, 20);
		// The country name, rank and defence are looked up through the seat's country index.
		graphics.drawString(countryNames[players[(infoPanel - 10)].country],
				centerX + 15, centerY - 27, 17);
		// 绘制排名与国防能力
		graphics.drawString("排名:第 " + ranks[players[(infoPanel - 10)].country], centerX - 45,
				centerY - 12, 20);
		graphics.drawString("国防能力 :"
				+ defensePower[players[(infoPanel - 10)].country], centerX - 45,
				centerY + 2, 20);
	}

	/** 下一轮 */
	public void nextRound() {
		// Paints the table floor into the background and drops it, then chooses what the dialog
		// screen shows next: the story, a top-up message, the ending, or a message every five
		// hands.
		loadStageImages(6);
		// 绘制到缓冲
		screenGraphics.drawImage(stageImages[0], 0, 0, 20);
		// Ranks are recomputed before ranks[0] is checked below.
		computeRanks();
		stageImages[0] = null;
		System.gc();
		page = 0;
		// gameProgress 0 goes back to the story, and none of the funding checks run.
		if (gameProgress == 0)
			openStory();
		else {
			// gameProgress above 99 means the ending has already been seen; then only the top-up
			// check runs, and neither the ending nor the timed messages come back.
			if (gameProgress > 99) {
				// 经费不足两百万时补充经费
				if (funds < 2000000L) {
					bailOuts++;
					// Funds under 2,000,000 are reset to 20,000,000, which is less than the
					// 30,000,000 start. bailOuts counts these resets.
					funds = 20000000L;
					loadPonyImage(2);
					playSound(19, soundLevel);
					// page picks the pony message that follows: 10 top-up, 20 fine, 30/40/50/60
					// other remarks.
					page = 10;
				}
				screen = 14;
			}
			// 经费不足两百万时
			else if (funds < 2000000L) {
				bailOuts++;
				loadPonyImage(2);
				page = 10;
				funds = 20000000L;
				saveGame();
				// 播放声音
				playSound(19, soundLevel);
				screen = 14;
			}
			else {
				screen = 14;
				// 排名第一
				if (ranks[0] == 1) {
					// 释放图像
					for (int i = 0; i < 5; ++i)
						suitImages[i] = null;
					System.gc();
					openEnding();
				}
				// 每5轮触发一次事件
				else if (handsPlayed % 5 == 3) {
					// 排名最后时
					if (ranks[0] == 8) {
						// 经费超过二十亿时
						if (funds > 2000000000L) {
							// 1/4 的概率
							if (Math.abs(random.nextInt() % 4) == 0) {
								loadPonyImage(2);
								funds -= 500000000L;
								saveGame();
								page = 20;
							}
							// 3/4 的概率
							else {
								loadPonyImage(1);
								page = 30;
							}
						}
						else {
							loadPonyImage(0);
							page = 40;
						}
					}
					// 排名靠后时
					else if (ranks[0] > 5) {
						int r = Math.abs(random.nextInt() % 3);
						if (r == 0) {
							loadPonyImage(1);
							page = 30;
						} else if (r == 1) {
							loadPonyImage(0);
							page = 40;
						} else {
							loadPonyImage(0);
							page = 50;
						}
					} else {
						// j is 0 to 2: 0 chooses message 50 and 1 or 2 choose message 60.
						int j = Math.abs(random.nextInt() % 3);
						if (j == 0) {
							loadPonyImage(0);
							page = 50;
						} else {
							loadPonyImage(0);
							page = 60;
						}
					}
					playSound(19, soundLevel);
				}
			}
		}
		// counters[1] becomes 0 to 5, and drawDialog takes it % 2 or % 3 to choose a variant of
		// the message.
		counters[1] = Math.abs(random.nextInt() % 6);
	}

	/** 读取波尼的表情图像 */
	public void loadPonyImage(int type) {
		// speedDelay is set to 300 even if loading fails. A failed load leaves images[0] as it was,
		// which may be null.
		speedDelay = 300;
		try {
			switch (type) {
			case 0:
				images[0] = Image.createImage("/image/ponyfun.png");
				break;
			case 1:
				images[0] = Image.createImage("/image/ponynor.png");
				break;
			case 2:
				images[0] = Image.createImage("/image/ponybad.png");
				break;
			}
		} catch (IOException e) {
		} catch (Exception ee) {
		}
	}

    /**
     * 绘制对话框
     */
    public void drawDialog() {
        // Copies the table background first, so the dialog draws over the current table.
        graphics.drawImage(background, 0, 0, 20);
        graphics.setColor(0, 0, 255);
        // page 0 draws no box. 10 and 60 use the smaller box, and every other value uses the
        // larger one. Each box is three nested round rects, 1 pixel apart, giving a two-colour
        // border.
        if (page != 0) {
            if (page != 10 && page != 60) {
                graphics.fillRoundRect(centerX - 60, centerY - 40, 125, 101, 10, 10);
                graphics.setColor(0, 183, 255);
                graphics.fillRoundRect(centerX - 59, centerY - 39, 123, 99, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.fillRoundRect(centerX - 58, centerY - 38, 121, 97, 10, 10);
                graphics.drawImage(images[0], width, height - 86, 24);
            } else {
                graphics.fillRoundRect(centerX - 40, centerY - 20, 90, 81, 10, 10);
                graphics.setColor(0, 183, 255);
                graphics.fillRoundRect(centerX - 39, centerY - 19, 88, 79, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.fillRoundRect(centerX - 38, centerY - 18, 86, 77, 10, 10);
                graphics.drawImage(images[0], width, height - 86, 24);
            }
        }

        graphics.setColor(0, 0, 255);
        // The reproach grows only while both bailOuts and ranks[0] pass each threshold. For
        // example, bailOuts 6 with ranks[0] 6 passes 3 and 5 but fails 7, so the third message is
        // shown. At the top tier, bailOuts below 11 picks the first text.
        if (page == 10) {
            if (bailOuts >= 3 && ranks[0] >= 3) {
                if (bailOuts >= 5 && ranks[0] >= 5) {
                    if (bailOuts >= 7 && ranks[0] >= 7) {
                        if (bailOuts >= 9 && ranks[0] >= 8) {
                            if (bailOuts < 11) {
                                graphics.drawString("你是骗 ", centerX - 35, centerY - 15, 20);
                                graphics.drawString("子吗？ ", centerX - 35, centerY, 20);
                                graphics.drawString("你被诅", centerX - 35, centerY + 15, 20);
                                graphics.drawString("咒了。", centerX - 35, centerY + 30, 20);
                            } else {
                                graphics.drawString("拿着你的 ", centerX - 35, centerY - 15, 20);
                                graphics.drawString("钱滚蛋吧 ", centerX - 35, centerY, 20);
                                graphics.drawString("，你这个", centerX - 35, centerY + 15, 20);
                                graphics.drawString("叛徒！！", centerX - 35, centerY + 30, 20);
                            }
                        } else {
                            graphics.drawString("真是太失", centerX - 35, centerY - 15, 20);
                            graphics.drawString("望了，难", centerX - 35, centerY, 20);
                            graphics.drawString("道我们选", centerX - 35, centerY + 15, 20);
                            graphics.drawString("择你是错", centerX - 35, centerY + 30, 20);
                            graphics.drawString("误吗？", centerX - 35, centerY + 45, 20);
                        }
                    } else {
                        graphics.drawString("这是", centerX - 35, centerY - 15, 20);
                        graphics.drawString("我们", centerX - 35, centerY, 20);
                        graphics.drawString("民族", centerX - 35, centerY + 15, 20);
                        graphics.drawString("的血 ", centerX - 35, centerY + 30, 20);
                        graphics.drawString("汗钱", centerX - 35, centerY + 45, 20);
                    }
                } else {
                    graphics.drawString("为了你的国", centerX - 35, centerY - 15, 20);
                    graphics.drawString("家你可以玩", centerX - 35, centerY, 20);
                    graphics.drawString("得更慎重一", centerX - 35, centerY + 15, 20);
                    graphics.drawString("点吗？", centerX - 35, centerY + 30, 20);
                    graphics.drawString("", centerX - 35, centerY + 45, 20);
                }
            } else {
                graphics.drawString("每个人都 ", centerX - 35, centerY - 15, 20);
                graphics.drawString("会犯错误", centerX - 35, centerY, 20);
                graphics.drawString("。我相信", centerX - 35, centerY + 15, 20);
                graphics.drawString("你。加油！", centerX - 35, centerY + 30, 20);
            }

            graphics.setColor(0, 71, 0);
            graphics.fillRoundRect(centerX - 65, centerY + 62, 59, 25, 10, 10);
            graphics.setColor(143, 255, 0);
            graphics.fillRoundRect(centerX - 64, centerY + 63, 57, 23, 10, 10);
            graphics.setColor(0, 0, 0);
            graphics.fillRoundRect(centerX - 63, centerY + 64, 55, 21, 10, 10);
            graphics.setColor(143, 255, 0);
            graphics.drawString("金钱", centerX - 35, centerY + 67, 17);
        } else if (page == 20) {
            // counters[1] % 3 chooses one of three texts, with counters[1] set at random in
            // nextRound.
            int variant = counters[1] % 3;
            if (variant == 0) {
                graphics.drawString("由于自", centerX - 55, centerY - 35, 20);
                graphics.drawString("然灾害", centerX - 55, centerY - 20, 20);
                graphics.drawString("的出现", centerX - 55, centerY - 5, 20);
                graphics.drawString("我将拿", centerX - 55, centerY + 10, 20);
                graphics.drawString("走些修", centerX - 55, centerY + 25, 20);
                graphics.drawString("补经费。", centerX - 55, centerY + 40, 20);
            } else if (variant == 1) {
                graphics.drawString("这个月该", centerX - 55, centerY - 35, 20);
                graphics.drawString("交税了。", centerX - 55, centerY - 20, 20);
                graphics.drawString("我得拿点", centerX - 55, centerY - 5, 20);
                graphics.drawString("钱。", centerX - 55, centerY + 10, 20);
            } else if (variant == 2) {
                graphics.drawString("不好意", centerX - 55, centerY - 35, 20);
                graphics.drawString("思，北", centerX - 55, centerY - 20, 20);
                graphics.drawString("京经济", centerX - 55, centerY - 5, 20);
                graphics.drawString("发展也", centerX - 55, centerY + 10, 20);
                graphics.drawString("需要得", centerX - 55, centerY + 25, 20);
                graphics.drawString("点钱。", centerX - 55, centerY + 40, 20);
            }
        } else if (page == 30) {
            if (counters[1] % 2 == 0) {
                graphics.drawString("你会为国", centerX - 25, centerY - 15, 20);
                graphics.drawString("家防御能", centerX - 25, centerY, 20);
                graphics.drawString("力而买些", centerX - 25, centerY + 15, 20);
                graphics.drawString("武器吗？", centerX - 25, centerY + 30, 20);
            } else {
                graphics.drawString("注意！如果", centerX - 25, centerY - 15, 20);
                graphics.drawString("时间允许的 ", centerX - 25, centerY, 20);
                graphics.drawString("话，请您买", centerX - 25, centerY + 15, 20);
                graphics.drawString("一些武器。", centerX - 25, centerY + 30, 20);
            }
        } else if (page == 40) {
            int variant = counters[1] % 3;
            if (variant == 0) {
                graphics.drawString("在游戏中 ", centerX - 55, centerY - 35, 20);
                graphics.drawString("胜利或失", centerX - 55, centerY - 20, 20);
                graphics.drawString("败国防能力 ", centerX - 55, centerY - 5, 20);
                graphics.drawString("都会一致", centerX - 55, centerY + 10, 20);
                graphics.drawString("的被改变", centerX - 55, centerY + 25, 20);
                graphics.drawString("一些。", centerX - 55, centerY + 40, 20);
            } else if (variant == 1) {
                graphics.drawString("如果你想", centerX - 55, centerY - 35, 20);
                graphics.drawString("增加国防", centerX - 55, centerY - 20, 20);
                graphics.drawString("能力，推", centerX - 55, centerY - 5, 20);
                graphics.drawString("荐您在菜", centerX - 55, centerY + 10, 20);
                graphics.drawString("单里购买", centerX - 55, centerY + 25, 20);
                graphics.drawString("武器。", centerX - 55, centerY + 40, 20);
            } else if (variant == 2) {
                graphics.drawString("在等的过", centerX - 55, centerY - 30, 20);
                graphics.drawString("程中，按", centerX - 55, centerY - 15, 20);
                graphics.drawString("方向键即", centerX - 55, centerY, 20);
                graphics.drawString("可识别信", centerX - 55, centerY + 15, 20);
                graphics.drawString("息。", centerX - 55, centerY + 30, 20);
            }
        } else if (page == 50) {
            int variant = counters[1] % 3;
            if (variant == 0) {
                graphics.drawString("加油!", centerX - 25, centerY - 15, 20);
                graphics.drawString("幸运女", centerX - 25, centerY, 20);
                graphics.drawString("神保佑", centerX - 25, centerY + 15, 20);
                graphics.drawString("你！", centerX - 25, centerY + 30, 20);
            } else if (variant == 1) {
                graphics.drawString("你的祖", centerX - 25, centerY - 15, 20);
                graphics.drawString("国对你", centerX - 25, centerY, 20);
                graphics.drawString("期望很", centerX - 25, centerY + 15, 20);
                graphics.drawString("大。", centerX - 25, centerY + 30, 20);
            } else if (variant == 2) {
                graphics.drawString("罗罗拉~", centerX - 25, centerY - 15, 20);
                graphics.drawString("胜利属于 ", centerX - 25, centerY, 20);
                graphics.drawString("我们~冲~", centerX - 25, centerY + 15, 20);
                graphics.drawString("冲~！！", centerX - 25, centerY + 30, 20);
            }
        } else if (page == 60) {
            int variant = counters[1] % 3;
            if (variant == 0) {
                graphics.drawString("我的名字是", centerX - 35, centerY - 15, 20);
                graphics.drawString("波尼。这个", centerX - 35, centerY + 15, 20);
                graphics.drawString("不漂亮吗？", centerX - 35, centerY + 45, 20);
            } else if (variant == 1) {
                graphics.drawString("我也是", centerX - 35, centerY - 15, 20);
                graphics.drawString("有时候", centerX - 35, centerY, 20);
                graphics.drawString("很想从 ", centerX - 35, centerY + 15, 20);
                graphics.drawString("这里离", centerX - 35, centerY + 30, 20);
                graphics.drawString("开。", centerX - 35, centerY + 45, 20);
            } else if (variant == 2) {
                graphics.drawString("我正在 ", centerX - 35, centerY - 15, 20);
                graphics.drawString("减肥。", centerX - 35, centerY, 20);
                graphics.drawString("我的体", centerX - 35, centerY + 15, 20);
                graphics.drawString("重下来 ", centerX - 35, centerY + 30, 20);
                graphics.drawString("了吗？", centerX - 35, centerY + 45, 20);
            }
        } else {
            // page 0 shows the start box; "开始" blinks once per second with blinkCounter.
            graphics.setColor(0, 71, 0);
            graphics.fillRoundRect(centerX - 35, centerY - 7, 69, 25, 10, 10);
            graphics.setColor(143, 255, 0);
            graphics.fillRoundRect(centerX - 34, centerY - 6, 67, 23, 10, 10);
            graphics.setColor(0, 0, 0);
            graphics.fillRoundRect(centerX - 33, centerY - 5, 65, 21, 10, 10);
            graphics.setColor(143, 255, 0);
            if (blinkCounter % 2L == 1L) {
                graphics.drawString("开始", centerX, centerY, 17);
            }

            // The menu bar is hidden while paused is non-zero, that is, after the right soft key
            // until a menu choice resets it.
            if (paused == 0) {
                drawMenuBar();
            }
        }

        // Drawn last so the seat panel chosen by infoPanel lies on top of the dialog.
        drawPlayerInfo();
    }

    /**
     * 处理对话界面的按键
     *
     * @param key 按键键码
     */
    public void handleDialogKey(int key) {
        // Key codes follow the Nokia FullCanvas layout: -1 to -4 are the arrows, -5 is select, -6
        // and -7 are the soft keys.
        switch (key) {
            case -7:
                // The right soft key does nothing while a message dialog (page 10 to 60) is up.
                // It only sets paused and redrawPaused when paused is still 0, so a second press changes
                // nothing.
                if (page != 10 && page != 20 && page != 30 && page != 40 && page != 50 && page != 60) {
                    if (paused == 0) {
                        paused = 1;
                        redrawPaused = true;
                    }
                }
                break;
            case -6:
                // The menu cannot be opened over a message dialog. Only the start screen (page
                // not 10 to 60) passes this check.
                if (page != 10 && page != 20 && page != 30 && page != 40 && page != 50 && page != 60) {
                    openMenu();
                }
                break;
            case -5:
            case KEY_NUM5:
                // A pending direction in infoPanel is consumed first. One press of select only
                // clears it, and a further press is needed to act.
                if (infoPanel != 0) {
                    infoPanel = 0;
                    return;
                }

                // Starting a round: the betting images are loaded, evaluateRound deals and rates
                // all hands, then initRound takes the antes and starts the chip animation. Dealing
                // has to come first because initRound adds the ante to totalBet after resetPlayers
                // has cleared it.
                if (page == 0) {
                    screen = 30;
                    images[0] = null;
                    System.gc();
                    loadStageImages(7);
                    evaluateRound();
                    initRound();
                } else {
                    // On a message dialog, select only dismisses it by returning to page 0, the
                    // start view.
                    page = 0;
                }
                break;
            // Each arrow selects the seat on that side of the table.
            case -4:
                infoPanel = 13;
                break;
            case -3:
                infoPanel = 11;
                break;
            case -2:
                infoPanel = 10;
                break;
            case -1:
                infoPanel = 12;
                break;
            case KEY_NUM2:
                infoPanel = 12;
                break;
            case KEY_NUM4:
                infoPanel = 11;
                break;
            case KEY_NUM6:
                infoPanel = 13;
                break;
            case KEY_NUM8:
                infoPanel = 10;
        }
    }

    /**
     * redrawBackground = 1 makes drawMenu repaint the screen underneath once. counters[4] = 0 puts the
     * highlight back on "继续" each time the menu opens.
     */
    public void openMenu() {
        savedScreen = screen;
        redrawBackground = 1;
        counters[4] = 0;
        screen = 29;
    }

    /**
     * The pause menu: the screen saved by openMenu is drawn once beneath it, then a five-row list
     * follows, its row in counters[4] blinking white.
     */
    public void drawMenu() {
        // The underlying screen is painted only on the first frame after openMenu, then redrawBackground is
        // cleared. Later frames draw just the panel over what is already there. A savedScreen
        // outside 14 to 20 paints nothing beneath it.
        if (redrawBackground == 1) {
            switch (savedScreen) {
                case 14:
                    drawDialog();
                    break;
                case 15:
                    drawTable();
                    break;
                case 16:
                    drawDealing();
                    break;
                case 17:
                    drawSelection();
                    break;
                case 18:
                    drawBetting();
                    break;
                case 19:
                    drawReveal();
                    break;
                case 20:
                    drawResults();
            }

            redrawBackground = 0;
        }

        graphics.setColor(0, 71, 0);
        graphics.fillRect(centerX - 44, centerY - 40, 88, 80);
        graphics.setColor(143, 255, 0);
        graphics.fillRect(centerX - 43, centerY - 39, 86, 78);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(centerX - 42, centerY - 38, 84, 76);
        graphics.setColor(143, 255, 0);
        graphics.drawString("继续", centerX - 32, centerY - 35, 20);
        graphics.drawString("帮助", centerX - 32, centerY - 21, 20);
        // soundLevel is the sound setting: 0 shows off, any other value shows on. Its initial 3
        // therefore reads as on.
        if (soundLevel == 0) {
            graphics.drawString("声音[关]", centerX - 32, centerY - 7, 20);
        } else {
            graphics.drawString("声音[开]", centerX - 32, centerY - 7, 20);
        }

        graphics.drawString("主菜单", centerX - 32, centerY + 7, 20);
        graphics.drawString("退出游戏", centerX - 32, centerY + 21, 20);
        if (blinkCounter % 2L == 1L) {
            graphics.setColor(255, 255, 255);
            switch (counters[4]) {
                case 0:
                    graphics.drawString("继续", centerX - 32, centerY - 35, 20);
                    break;
                case 1:
                    graphics.drawString("帮助", centerX - 32, centerY - 21, 20);
                    break;
                case 2:
                    if (soundLevel == 0) {
                        graphics.drawString("声音[关]", centerX - 32, centerY - 7, 20);
                    } else {
                        graphics.drawString("声音[开]", centerX - 32, centerY - 7, 20);
                    }
                    break;
                case 3:
                    graphics.drawString("主菜单", centerX - 32, centerY + 7, 20);
                    break;
                case 4:
                    graphics.drawString("退出游戏", centerX - 32, centerY + 21, 20);
            }
        }

    }

    /**
     * Confirm acts on the highlighted row: continue returns to savedScreen, help opens the help
     * panel, the sound row toggles soundLevel, the main-menu row frees all game images, and the
     * last row exits. Up and down wrap counters[4] in 0..4.
     */
    public void handleMenuKey(int key) {
        switch (key) {
            case -6:
            case -5:
            case KEY_NUM5:
                switch (counters[4]) {
                    case 0:
                        screen = savedScreen;
                        break;
                    case 1:
                        openHelpPanel();
                        break;
                    case 2:
                        // Toggles between 0 and 1; from the starting 3, the first press gives 4,
                        // which wraps to 0.
                        ++soundLevel;
                        if (soundLevel > 1) {
                            soundLevel = 0;
                        }

                        playSound(14, soundLevel);
                        break;
                    case 3:
                        // Screen 30 is held while every image slot of the match is freed and the
                        // menu background is loaded.
                        screen = 30;
                        int k;
                        for (k = 0; k < 10; ++k) {
                            images[k] = null;
                        }

                        for (k = 0; k < 30; ++k) {
                            stageImages[k] = null;
                        }

                        for (k = 0; k < 5; ++k) {
                            suitImages[k] = null;
                        }

                        for (k = 0; k < 3; ++k) {
                            digitImages[k] = null;
                        }

                        System.gc();
                        loadStageImages(8);
                        // stageImages[0] is painted once into screenGraphics and then dropped. What
                        // stays on screen is that drawing, not the image.
                        screenGraphics.drawImage(stageImages[0], 0, 0, 20);
                        stageImages[0] = null;
                        System.gc();
                        // enterMenu(1) returns to the main menu with its first row selected.
                        enterMenu(1);
                        break;
                    case 4:
                        exitApp();
                }

                // Any confirm clears paused, so the menu bar comes back after leaving the menu.
                // Leaving with '*' (42) does not reset paused.
                paused = 0;
                break;
            case -2:
                playSound(13, soundLevel);
                ++counters[4];
                if (counters[4] > 4) {
                    counters[4] = 0;
                }
                break;
            case -1:
                playSound(13, soundLevel);
                --counters[4];
                if (counters[4] < 0) {
                    counters[4] = 4;
                }
                break;
            case KEY_STAR:
                screen = savedScreen;
                break;
            case KEY_NUM2:
                playSound(13, soundLevel);
                --counters[4];
                if (counters[4] < 0) {
                    counters[4] = 4;
                }
                break;
            case KEY_NUM8:
                playSound(13, soundLevel);
                ++counters[4];
                if (counters[4] > 4) {
                    counters[4] = 0;
                }
        }

    }

    public void openHelpPanel() {
        // Loads only the page arrows, into slots 6 and 7.
        loadOverlayImages(28);
        helpPage = 0;
        screen = 28;
    }

    /**
     * Reuses drawRules, so this panel shows the same eight pages as the main-menu help screen.
     */
    public void drawHelpPanel() {
        graphics.setColor(0, 71, 0);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(143, 255, 0);
        graphics.fillRect(1, 1, width - 2, height - 2);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(2, 2, width - 4, height - 4);
        graphics.setColor(255, 255, 255);
        graphics.drawString("帮助", centerX, centerY - 80, 17);
        graphics.setColor(143, 255, 0);
        drawRules();
        graphics.drawImage(images[6], centerX - 12, height - 24, 24);
        graphics.drawImage(images[7], centerX + 13, height - 24, 20);
    }

    /**
     * helpPage picks one of 8 pages, 0 to 7. Each page takes its x from the width of one of its
     * own strings, so all of its lines share a left edge.
     */
    public void drawRules() {
        if (this.helpPage == 0) {
            this.graphics.drawString("赢得七张牌最", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY - 28, 20);
            this.graphics.drawString("高组合得分的", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY - 13, 20);
            this.graphics.drawString("玩家会在游戏", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY + 2, 20);
            this.graphics.drawString("中胜出，组合", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY + 17, 20);
        } else if (this.helpPage == 1) {
            this.graphics.drawString("的排序是：", (this.centerX - 6) / 2 + 15, this.centerY - 48, 20);
            this.graphics.drawString("1.同花大顺", (this.centerX - 6) / 2 + 15, this.centerY - 33, 20);
            this.graphics.drawString("2.同花顺", (this.centerX - 6) / 2 + 15, this.centerY - 18, 20);
            this.graphics.drawString("3.四张牌", (this.centerX - 6) / 2 + 15, this.centerY - 3, 20);
            this.graphics.drawString("4.满堂红", (this.centerX - 6) / 2 + 15, this.centerY + 12, 20);
            this.graphics.drawString("5.山脉", (this.centerX - 6) / 2 + 15, this.centerY + 27, 20);
        } else if (this.helpPage == 2) {
            this.graphics.drawString("6.同花", (this.centerX - 6) / 2 + 15, this.centerY - 48, 20);
            this.graphics.drawString("7.顺子", (this.centerX - 6) / 2 + 15, this.centerY - 33, 20);
            this.graphics.drawString("8.三张牌", (this.centerX - 6) / 2 + 15, this.centerY - 18, 20);
            this.graphics.drawString("9.两对", (this.centerX - 6) / 2 + 15, this.centerY - 3, 20);
            this.graphics.drawString("10.一对", (this.centerX - 6) / 2 + 15, this.centerY + 12, 20);
            this.graphics.drawString("11.散牌", (this.centerX - 6) / 2 + 15, this.centerY + 27, 20);
        } else if (this.helpPage == 3) {
            this.graphics.drawString("四个玩家会", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("参与游戏，", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("需要赢得游", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("戏使国防力", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("量变成世界", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("最强。如果", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 27, 20);
            this.graphics.drawString("你想增强国", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 42, 20);
        } else if (this.helpPage == 4) {
            this.graphics.drawString("防，在菜单", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("中选择国家 ", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("信息并购买", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("武器。 ", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 3, 20);
        } else if (this.helpPage == 5) {
            this.graphics.drawString("*下赌注*", this.centerX, this.centerY - 48, 17);
            this.graphics.drawString("如果轮到移", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("动你了，赌", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("注窗口就会", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("出现，你可", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("以通过方向", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 27, 20);
            this.graphics.drawString("键选择。", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 42, 20);
        } else if (this.helpPage == 6) {
            this.graphics.drawString("在游戏过程中用", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("方向键或2，4，", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("6，8键移动光标", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("，翻页或者查看", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("玩家信息。在游", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("戏过程用确认键", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY + 27, 20);
        } else if (this.helpPage == 7) {
            this.graphics.drawString("或5键确认或者", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("选择。", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 33, 20);
        }
        this.graphics.drawString("返回", 150, 190, 0);
    }

    public void handleHelpPanelKey(int keyCode) {
        switch (keyCode) {
            // Both exits free the arrows and return to the pause menu; redrawBackground = 1 makes
            // drawMenu redraw the game screen beneath it.
            case -7:
                this.images[6] = null;
                this.images[7] = null;
                System.gc();
                this.redrawBackground = 1;
                this.screen = 29;
                return;
            case -5:
            case KEY_NUM5:
                this.images[6] = null;
                this.images[7] = null;
                System.gc();
                this.redrawBackground = 1;
                this.screen = 29;
                return;
            case -4:
            case KEY_NUM6:
                this.helpPage++;
                if (this.helpPage > 7)
                    this.helpPage = 0;
                return;
            case -3:
            case KEY_NUM4:
                this.helpPage--;
                if (this.helpPage < 0)
                    this.helpPage = 7;
                return;
            default:
                return;
        }
    }

    /**
     * Starts the round on screen 15: each seat pays the ante, and a chip flies from each seat to a
     * random spot on the table.
     */
    public void initRound() {
        this.counters[0] = 0;

        for (int i = 0; i < 4; i++) {
            this.chipTiers[i] = 0;
            // landingX and landingY hold the landing x and y of each seat's card, in 52..123 and
            // 65..129. The % runs before abs, so abs only ever sees values from -71 to 71.
            this.landingX[i] = Math.abs(this.random.nextInt() % 72) + 52;
            this.landingY[i] = Math.abs(this.random.nextInt() % 65) + 65;
            // Seat 0's money is tracked only in funds, so its share of the ante is taken from
            // funds; the other seats have only their totals.
            this.players[i].totalBet += this.ante;
        }
        this.funds -= 50L;
        // With an ante of 50 the pot starts at 200.
        this.pot = this.ante * 4L;
        // Chip starting points: seat 0 at (centerX + 20, height - 20), seat 1 at (20, centerY),
        // seat 2 at (centerX, 20) and seat 3 at (width - 20, centerY). Example: centerX 88 and
        // landingX 100 give stepX[0] = (100 - 108) / 5 = -1, since the division truncates toward
        // zero.
        this.stepX[0] = (this.landingX[0] - (this.centerX + 20)) / 5;
        this.stepY[0] = (this.landingY[0] - (this.height - 20)) / 5;
        this.stepX[1] = (this.landingX[1] - 20) / 5;
        this.stepY[1] = (this.landingY[1] - this.centerY) / 5;
        this.stepX[2] = (this.landingX[2] - this.centerX) / 5;
        this.stepY[2] = (this.landingY[2] - 20) / 5;
        this.stepX[3] = (this.landingX[3] - (this.width - 20)) / 5;
        this.stepY[3] = (this.landingY[3] - this.centerY) / 5;
        this.screen = 15;
    }

    public void drawTable() {
        this.graphics.drawImage(this.background, 0, 0, 20);
        drawScores();
        // Each chip is drawn at start + step × counters[0], so at step 5 it is next to its landing
        // point.
        this.graphics.drawImage(this.stageImages[2], this.centerX + this.stepX[0] * this.counters[0] + 20, this.height - 20 + this.stepY[0] * this.counters[0], 17);
        this.graphics.drawImage(this.stageImages[2], 20 + this.stepX[1] * this.counters[0], this.centerY + this.stepY[1] * this.counters[0], 17);
        this.graphics.drawImage(this.stageImages[2], this.centerX + this.stepX[2] * this.counters[0], 20 + this.stepY[2] * this.counters[0], 17);
        this.graphics.drawImage(this.stageImages[2], this.width - 20 + this.stepX[3] * this.counters[0], this.centerY + this.stepY[3] * this.counters[0], 17);
        // Only screen 15 advances the animation. drawMenu also calls this method, with screen 29,
        // and that redraw must not move the chips.
        if (this.screen == 15)
            this.counters[0]++;
        // After step 5 the chips are painted into the background at the exact landing points,
        // where they stay, and dealing begins.
        if (this.counters[0] > 5) {
            for (int i = 0; i < 4; i++)
                this.screenGraphics.drawImage(this.stageImages[2], this.landingX[i], this.landingY[i], 17);
            startDealing();
        }
        if (this.paused == 0)
            drawMenuBar();
    }

    public void drawScores() {
        this.graphics.drawImage(this.stageImages[25], 20, 48, 20);
        this.graphics.drawImage(this.stageImages[26], 76, 140, 20);
        // Digit 0 fills the ones place of the pot and digit 10 the ones place of funds, in the
        // small set.
        drawDigit(0, 105, 50);
        drawDigit(10, 153, 143);
        // the last digit is always drawn as 0 above, the loops draw the higher ones
        String potText = Long.toString(this.pot);
        int length = potText.length();
        long divisor = 10L;
        // Starts at the tens digit, so the ones digit of pot is never read. Digit k sits 6 px
        // further left, plus 1 px for every third digit. For example, k=3 gives x = 105-18-1 = 86.
        for (int k = 1; k < length; k++) {
            int digit = (int) (this.pot / divisor % 10L);
            divisor *= 10L;
            drawDigit(digit, 105 - 6 * k - k / 3, 50);
        }
        String fundsText = Long.toString(this.funds);
        length = fundsText.length();
        divisor = 10L;
        for (int k = 1; k < length; k++) {
            int digit = (int) (this.funds / divisor % 10L);
            divisor *= 10L;
            // funds uses the small digits: 5 px apart plus 2 extra px after every third. Example:
            // k = 3 gives x = 153 - 15 - 2 = 136.
            drawDigit(10 + digit, 153 - 5 * k - k / 3 * 2, 143);
        }
        if (this.paused == 0)
            drawMenuBar();
    }

    /**
     * counters[0] and counters[1] both restart, so drawDealing begins at step 0 for the first seat
     * of the pass.
     */
    public void startDealing() {
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 16;
    }

    // draws one 30x40 card cut out of the strip of its suit
    public void drawCard(Graphics g, int card, int x, int y) {
        // The clip is one card, 30 by 40; the strip is shifted left by rank × 30 px so that only
        // the wanted card lies inside it. Example: card 27 is suit 2, rank 1, so suitImages[2] is
        // drawn 30 px left of x.
        g.setClip(x, y, 30, 40);
        g.drawImage(this.suitImages[card / 13], x - card % 13 * 30, y, 20);
        g.setClip(0, 0, this.width, this.height);
    }

    /**
     * Values 0 to 9 come from digitImages[0] as 5x9 digits. Values 10 to 19 come from
     * digitImages[1] as 4x6 digits. For example, 13 clips 4x6 and shifts the strip left by 12.
     */
    public void drawDigit(int digit, int x, int y) {
        // Values 20 to 29 also take the 4x6 branch, from digitImages[2]; drawBetting uses that set
        // for bet amounts.
        this.graphics.setClip(x, y, digit / 10 == 0 ? 5 : 4, digit / 10 == 0 ? 9 : 6);
        this.graphics.drawImage(this.digitImages[digit / 10], x - digit % 10 * (digit / 10 == 0 ? 5 : 4), y, 20);
        this.graphics.setClip(0, 0, this.width, this.height);
    }

    public void drawAmountBar(int x, int y) {
        // Four nested outlines followed by four horizontal stripes give a framed bar 67 by 14 px;
        // drawResults writes one seat's amount over it.
        this.graphics.setColor(0, 0, 170);
        this.graphics.drawRect(x, y, 66, 13);
        this.graphics.setColor(255, 255, 255);
        this.graphics.drawRect(x + 1, y + 1, 64, 11);
        this.graphics.setColor(36, 0, 85);
        this.graphics.drawRect(x + 2, y + 2, 62, 9);
        this.graphics.setColor(146, 36, 170);
        this.graphics.drawRect(x + 3, y + 3, 60, 1);
        this.graphics.setColor(182, 73, 170);
        this.graphics.drawRect(x + 3, y + 5, 60, 1);
        this.graphics.setColor(146, 36, 170);
        this.graphics.drawRect(x + 3, y + 7, 60, 1);
        this.graphics.setColor(109, 36, 170);
        this.graphics.drawRect(x + 3, y + 9, 60, 1);
    }

    /**
     * faceDown == 0 draws the seat's dealtCards[cardsDealt] face-up, and any other value draws card 52.
     * Seat 0 and seat 2 fan 10 px to the right; seat 1 and seat 3 fan 11 px downward.
     */
    public void drawHand(int seat, int faceDown) {
        switch (seat) {
            case 0:
                if (faceDown == 0)
                    drawCard(this.screenGraphics, this.players[0].dealtCards[this.cardsDealt], 55 + 10 * this.cardsDealt, 167);
                else
                    drawCard(this.screenGraphics, 52, 55 + 10 * this.cardsDealt, 167);
                break;
            case 1:
                if (faceDown == 0)
                    drawCard(this.screenGraphics, this.players[1].dealtCards[this.cardsDealt], 0, 73 + 11 * this.cardsDealt);
                else
                    drawCard(this.screenGraphics, 52, 0, 73 + 11 * this.cardsDealt);
                break;
            case 2:
                if (faceDown == 0)
                    drawCard(this.screenGraphics, this.players[2].dealtCards[this.cardsDealt], 31 + 10 * this.cardsDealt, 0);
                else
                    drawCard(this.screenGraphics, 52, 31 + 10 * this.cardsDealt, 0);
                break;
            case 3:
                if (faceDown == 0)
                    drawCard(this.screenGraphics, this.players[3].dealtCards[this.cardsDealt], 146, 30 + 11 * this.cardsDealt);
                else
                    drawCard(this.screenGraphics, 52, 146, 30 + 11 * this.cardsDealt);
                break;
        }
    }

    /**
     * Animates one card per seat each pass, starting from leadSeat. At step 3 of a seat's
     * animation the card is drawn into the background at its slot. After four seats cardsDealt
     * goes up and the next screen is chosen.
     */
    public void drawDealing() {
        // The seat to act rotates from leadSeat. counters[1] counts how many of the four seats
        // this pass has handled, and counters[0] is the animation step for that seat's card.
        int n = (this.leadSeat + this.counters[1]) % 4;
        // A seat whose folded flag is set gets no card animation. It still counts toward the four
        // seats, so the pass ends at the same point.
        if (this.players[n].folded) {
            this.counters[1]++;
            if (this.counters[1] > 3) {
                this.cardsDealt++;
                this.counters[1] = 0;
                if (this.cardsDealt == 3) {
                    startSelection();
                } else if (this.cardsDealt > 3 && this.cardsDealt < 7) {
                    startBetting();
                } else if (this.cardsDealt == 7) {
                    if (!this.players[0].folded)
                        openReveal();
                    else
                        startBetting();
                }
            }
        } else {
            if (this.screen == 16)
                this.counters[0]++;
            if (this.counters[0] == 3) {
                playSound(16, this.soundLevel);
                // Cards dealt before the choice (cardsDealt 0 to 2) and the last card (6) go down
                // face-down. Cards 3 to 5 go face-up.
                if (this.cardsDealt < 3) {
                    drawHand(n, 1);
                } else if (this.cardsDealt > 2 && this.cardsDealt < 6) {
                    drawHand(n, 0);
                } else if (this.cardsDealt == 6) {
                    drawHand(n, 1);
                }
                // The background is copied again right after the card was drawn into it, so the
                // placed card shows on this frame.
                this.graphics.drawImage(this.background, 0, 0, 20);
                drawScores();
                this.counters[1]++;
                this.counters[0] = 0;
                // This advancement logic repeats the one in the folded branch above. Both must stay
                // in step: 3 opens the choice screen, 4 to 6 end the round, and 7 either resets or
                // ends it depending on seat 0.
                if (this.counters[1] > 3) {
                    this.cardsDealt++;
                    this.counters[1] = 0;
                    if (this.cardsDealt == 3) {
                        startSelection();
                    } else if (this.cardsDealt > 3 && this.cardsDealt < 7) {
                        startBetting();
                    } else if (this.cardsDealt == 7) {
                        if (!this.players[0].folded)
                            openReveal();
                        else
                            startBetting();
                    }
                }
            } else if (this.counters[0] < 3) {
                this.graphics.drawImage(this.background, 0, 0, 20);
                drawScores();
                switch (n) {
                    case 0:
                        // The card back flies from the centre toward the acting seat, a set number
                        // of pixels per step: seat 0 goes down and right, seat 1 left, seat 2 up
                        // and left, seat 3 right.
                        drawCard(this.graphics, 52, this.centerX + this.counters[0] * 10 - 15, this.centerY + this.counters[0] * 25 - 20);
                        break;
                    case 1:
                        drawCard(this.graphics, 52, this.centerX - this.counters[0] * 25 - 15, this.centerY + this.counters[0] * 3 - 20);
                        break;
                    case 2:
                        drawCard(this.graphics, 52, this.centerX - this.counters[0] * 10 - 15, this.centerY - this.counters[0] * 25 - 20);
                        break;
                    case 3:
                        drawCard(this.graphics, 52, this.centerX + this.counters[0] * 25 - 15, this.centerY - this.counters[0] * 3 - 20);
                        break;
                }
            }
        }
    }

    public void drawMenuBar() {
        // Draws the two soft-key labels, menu on the left and pause on the right, at fixed
        // coordinates.
        if (this.paused == 0) {
            this.graphics.setColor(0xFFFFFF);
            this.graphics.drawString("菜单", 5, 190, 0);
            this.graphics.drawString("暂停", 150, 190, 0);
        }
    }

    public void startSelection() {
        // The cursor starts on the middle of the three cards.
        this.selection = 1;
        this.inputLocked = 0;
        this.screen = 17;
    }

    public void drawSelection() {
        this.graphics.drawImage(this.background, 0, 0, 20);
        drawScores();
        drawWoodFrame(130, 60);
        // Seat 0 chooses which of its first three cards to show, and the cursor sits below the
        // chosen card, 35 px per step.
        drawCard(this.graphics, this.players[0].dealtCards[0], this.centerX - 50, this.centerY - 20);
        drawCard(this.graphics, this.players[0].dealtCards[1], this.centerX - 15, this.centerY - 20);
        drawCard(this.graphics, this.players[0].dealtCards[2], this.centerX + 20, this.centerY - 20);
        this.graphics.drawImage(this.stageImages[16], this.centerX - 20 + 35 * this.selection, this.centerY + 15, 17);
    }

    /**
     * Key codes -6/-7 are the soft keys, and -3/-4/-5 are left, right and fire.
     */
    public void handleSelectionKey(int keyCode) {
        if (this.inputLocked == 1)
            return;
        switch (keyCode) {
            case -7:
                // The right soft key toggles pause. paused also hides the menu bar while it is 1.
                if (this.paused == 1) {
                    this.paused = 0;
                    this.redrawPaused = false;
                    return;
                }
                this.paused = 1;
                this.redrawPaused = true;
                break;
            case -6:
                openMenu();
                break;
            case -5:
            case KEY_NUM5:
                playSound(14, this.soundLevel);
                confirmSelection();
                break;
            case -4:
            case KEY_NUM6:
                playSound(13, this.soundLevel);
                this.selection++;
                if (this.selection > 2)
                    this.selection = 0;
                break;
            case -3:
            case KEY_NUM4:
                playSound(13, this.soundLevel);
                this.selection--;
                if (this.selection < 0)
                    this.selection = 2;
                break;
            default:
                break;
        }
    }

    public void confirmSelection() {
        // Blocks handleSelectionKey until startSelection clears it, so a second confirm cannot shuffle the
        // dealtCards again.
        this.inputLocked = 1;
        // Moves the chosen card into shownCards[0] and shifts the other two down. The chosen card ends
        // up in dealtCards[2]. For example, [a,b,c] with selection 0 becomes shownCards[0]=a and dealtCards
        // [b,c,a]. Selection 2 leaves dealtCards as they are.
        if (this.selection == 0) {
            this.players[0].shownCards[0] = this.players[0].dealtCards[0];
            this.players[0].dealtCards[0] = this.players[0].dealtCards[1];
            this.players[0].dealtCards[1] = this.players[0].dealtCards[2];
            this.players[0].dealtCards[2] = this.players[0].shownCards[0];
        } else if (this.selection == 1) {
            this.players[0].shownCards[0] = this.players[0].dealtCards[1];
            this.players[0].dealtCards[1] = this.players[0].dealtCards[2];
            this.players[0].dealtCards[2] = this.players[0].shownCards[0];
        } else {
            this.players[0].shownCards[0] = this.players[0].dealtCards[2];
        }
        // Seat 0's other two cards go face-up into the background at slots 0 and 1, so seat 0 sees
        // its own hidden cards.
        drawCard(this.screenGraphics, this.players[0].dealtCards[0], 55, 167);
        drawCard(this.screenGraphics, this.players[0].dealtCards[1], 65, 167);
        // drawHand reads dealtCards[cardsDealt] and places it at slot cardsDealt. Setting 2 here
        // draws every seat's third card face-up before cardsDealt moves on to 3.
        this.cardsDealt = 2;
        for (int i = 0; i < 4; i++)
            drawHand(i, 0);
        this.cardsDealt = 3;
        findLeader();
        startDealing();
    }

    /**
     * bettingState, counters[2] and counters[3] restart for screen 18. resetBets and findLeader run
     * first.
     */
    public void startBetting() {
        // resetBets must run before findLeader, which reads only the shown cards, and counters[2]
        // starts the turn order again at leadSeat.
        resetBets();
        findLeader();
        this.bettingState = 0;
        this.counters[2] = 0;
        this.counters[3] = 0;
        this.screen = 18;
    }

	/**
	 * Called by paint on each unpaused frame of screen 18. It acts only when bettingState is 0: it
	 * ends the betting pass, skips a folded seat, or starts the next turn, offering the menu to
	 * seat 0 or taking a computer seat's action. The animation in drawBetting returns bettingState
	 * to 0 for the next turn.
	 */
	public void advanceTurn()
	{
		boolean loopEnd = false;
		int activePlayers = 0;
		
		if(bettingState == 0)
		{
			// counters[2] counts turns taken since leadSeat, so seats are visited in order
			// starting from leadSeat and wrapping after seat 3.
			actingSeat = (leadSeat + counters[2]) % 4;                         
			for(int j = 0; j < 4; j++)
				if(!players[j].folded)
				{
					// Betting goes on while any seat still in play has a nonzero owed (an amount
					// it still has to put in) or a turns count of zero.
					if(players[j].owed != 0L || players[j].turns == 0)
						loopEnd = true;
					activePlayers++;
				}

			// With fewer than two seats left in play there is no one to bet against, so the
			// betting ends whatever is owed.
			if(activePlayers < 2)
				loopEnd = false;
			if(!loopEnd)
			{
				bettingState = 10;
				if(cardsDealt != 7)
				{
					activePlayers = 0;
					for(int j = 0; j < 4; j++)
						if(players[j].folded)
							activePlayers++;

					// Three seats marked folded means only one is left, so the round is settled at
					// once instead of dealing on.
					if(activePlayers == 3)
					{
						settleRound();
						return;
					}
					startDealing();
				} else
				{
					settleRound();
					return;
				}
			} else
			if(players[actingSeat].folded)
				counters[2]++;                                                                                                                                         //玩家已离场
			else
			{
				// Each turn's amount starts from 0, so the bet panel shows only what this action
				// adds.
				turnBet = 0L;
				if(actingSeat == 0)
				{
					// If seat 0 cannot cover what it owes, or has no funds at all, the raise
					// options (canRaise) and the fixed-50 option (canOpen) are switched off; the
					// fixed-50 option also when funds are below 50.
					if(players[0].owed > funds)
					{
						players[0].canRaise = 0;
						players[0].canOpen = 0;
					}
					if(funds == 0L)
					{
						players[0].canRaise = 0;
						players[0].canOpen = 0;
					}
					if(funds < 50L)
						players[0].canOpen = 0;
					players[0].turns++;
					// Raises are withheld once seat 0 has had three turns, or two when cardsDealt
					// is 4.
					if(cardsDealt == 4 && players[0].turns == 2)
						players[0].canRaise = 0;
					if(players[0].turns == 3)
						players[0].canRaise = 0;
					// The cursor starts on the half-raise cell when raising is allowed, otherwise
					// on call, otherwise on fold.
					if(players[0].canRaise == 1)
						selection = 1;
					else
					if(players[0].canCall == 1)
						selection = 2;
					else
						selection = 5;
					// Each slot is 1 when that option is enabled. Slots 0 and 1 are both the raise
					// options, so they share one flag. Slot 5 is always enabled, which keeps the
					// key loops in handleBettingKey from running without a match.
					betOptions[0] = players[0].canRaise;//玩家下注选择数组
					betOptions[1] = players[0].canRaise;
					betOptions[2] = players[0].canCall;
					betOptions[3] = players[0].canOpen;
					betOptions[4] = players[0].canCheck;
					betOptions[5] = 1;
					counters[3] = 0;
					bettingState = 1;
				} else
				{
					// decideAction already applied the bet; state 2 makes drawBetting animate it.
					betAction = decideAction(actingSeat); //电脑玩家选择动作
					bettingState = 2;
					counters[3] = 0;
				}
				// counters[2] advances after each seat handled, so the next frame looks at the
				// following seat.
				counters[2]++;
			}
		}
	}

	public void drawBetting()
	{
		if(bettingState == 10)
			return;
		graphics.drawImage(background, 0, 0, 20);//绘制背景
		drawScores();                            //绘制点数
		if(bettingState == 1)
		{
			drawWoodFrame(118, 54);  
			// stageImages[24 - flag] draws cell image 23 for an enabled option and 24 for a
			// disabled one; the fold cell always uses 23.
			graphics.drawImage(stageImages[24 - players[0].canRaise], centerX - 51, centerY - 19, 20);
			graphics.drawImage(stageImages[24 - players[0].canRaise], centerX - 16, centerY - 19, 20);
			graphics.drawImage(stageImages[24 - players[0].canCall], centerX + 19, centerY - 19, 20);
			graphics.drawImage(stageImages[24 - players[0].canOpen], centerX - 51, centerY + 3, 20);
			graphics.drawImage(stageImages[24 - players[0].canCheck], centerX - 16, centerY + 3, 20);
			graphics.drawImage(stageImages[23], centerX + 19, centerY + 3, 20);
			graphics.drawImage(stageImages[21], centerX - 36, centerY - 15, 17);
			graphics.drawImage(stageImages[18], centerX - 1, centerY - 15, 17);
			graphics.drawImage(stageImages[19], centerX + 34, centerY - 15, 17);
			graphics.drawImage(stageImages[17], centerX - 36, centerY + 7, 17);
			graphics.drawImage(stageImages[20], centerX - 1, centerY + 7, 17);
			graphics.drawImage(stageImages[22], centerX + 34, centerY + 7, 17);
			// selection % 3 is the column, 40 px wide, and selection / 3 the row, 18 px tall.
			// Example: selection 4 puts the cursor at (centerX, centerY + 13).
			graphics.drawImage(stageImages[16], (centerX - 40) + selection % 3 * 40, (centerY - 5) + selection / 3 * 18, 20);
		} else
		if(bettingState == 2)
		{
			// Only screen 18 advances the frame count; drawMenu also calls this method while
			// screen is 29.
			if(screen == 18)
				counters[3]++;
			if(counters[3] == 1)  
			{
				// This runs once per action. The chip icon tier follows the pot: under 2000 gives
				// 0, under 50000 gives 1, under 700000 gives 2, under 10000000 gives 3,
				// and anything else gives 4.
				playSound(betAction,soundLevel);
				//根据金额选择筹码图标
				if(turnBet < 2000L)
					chipTiers[0] = 0;
				else
				if(turnBet < 50000L)
					chipTiers[0] = 1;
				else
				if(turnBet < 700000L)
					chipTiers[0] = 2;
				else
				if(turnBet < 10000000L)
					chipTiers[0] = 3;
				else
					chipTiers[0] = 4;
				//计算筹码从玩家飞向桌面的路线
				landingX[0] = Math.abs(random.nextInt() % 72) + 52;
				landingY[0] = Math.abs(random.nextInt() % 65) + 65;
				// Only the acting seat's step is recomputed, from the new landing point in
				// landingX[0] and landingY[0].
				switch(actingSeat)
				{
				case 0:
					stepX[0] = (landingX[0] - (centerX + 20)) / 5;
					stepY[0] = (landingY[0] - (height - 20)) / 5;
					break;

				case 1:
					stepX[1] = (landingX[0] - 20) / 5;
					stepY[1] = (landingY[0] - centerY) / 5;
					break;

				case 2:
					stepX[2] = (landingX[0] - centerX) / 5;
					stepY[2] = (landingY[0] - 20) / 5;
					break;

				case 3:
					stepX[3] = (landingX[0] - (width - 20)) / 5;
					stepY[3] = (landingY[0] - centerY) / 5;
					break;
				}
				//判断玩家是否投降
				if(betAction == 5)
				{
					// cardsDealt doubles as the loop variable. It ends equal to its saved value,
					// so the count of dealt cards is left unchanged.
					int dealt = cardsDealt;
					for(cardsDealt = 0; cardsDealt < dealt; cardsDealt++)
						drawHand(actingSeat, 1);

				}
			} 
			// Frames 1 to 4 show the bet panel and move the chip; frame 5 paints it in place, and
			// frames 6 to 8 only hold the view.
			if(counters[3] < 5)
			{
				int length = Long.toString(turnBet).length();
				long divisor = 10L;
				switch(actingSeat)
				{
				case 0:
					drawBetPanel(65, height - 52);//玩家奖金面板
					graphics.drawImage(stageImages[10 + betAction], 65, height - 52, 20);
					graphics.drawImage(buttonImages[4], 125, height - 50, 24);
					drawDigit(20, 118, height - 21);
					for(int k = 1; k < length; k++)
					{
						long digit = turnBet / divisor % 10L;
						divisor *= 10L;
						// Bet amounts are drawn with digits 20 to 29, from digitImages[2], 5 px
						// apart, moving left from the ones place.
						drawDigit((int)digit + 20, (88 - 5 * k) + 30, height - 21);
					}

					if(turnBet != 0L)
						graphics.drawImage(stageImages[2 + chipTiers[0]], centerX + stepX[0] * counters[3] + 20, height - 20 + stepY[0] * counters[3], 17);
					break;

				case 1:
					drawBetPanel(0, centerY - 28);
					graphics.drawImage(stageImages[10 + betAction], 25, centerY - 28, 20);
					graphics.drawImage(stageImages[27], 2, centerY - 26, 20);
					drawDigit(20, 53, centerY + 3);
					for(int k = 1; k < length; k++)
					{
						long digit = turnBet / divisor % 10L;
						divisor *= 10L;
						drawDigit((int)digit + 20, 53 - 5 * k, centerY + 3);
					}

					if(turnBet != 0L)
						graphics.drawImage(stageImages[2 + chipTiers[0]], 20 + stepX[1] * counters[3], centerY + stepY[1] * counters[3], 17);
					break;

				case 2:
					drawBetPanel(35, 2);
					graphics.drawImage(stageImages[10 + betAction], 35, 2, 20);
					graphics.drawImage(stageImages[28], 95, 4, 24);
					drawDigit(20, 88, 33);
					for(int k = 1; k < length; k++)
					{
						long digit = turnBet / divisor % 10L;
						divisor *= 10L;
						drawDigit((int)digit + 20, 88 - 5 * k, 33);
					}

					if(turnBet != 0L)
						graphics.drawImage(stageImages[2 + chipTiers[0]], centerX + stepX[2] * counters[3], 20 + stepY[2] * counters[3], 17);
					break;

				case 3:
					drawBetPanel(width - 61, centerY - 28);
					graphics.drawImage(stageImages[10 + betAction], width - 61, centerY - 28, 20);
					graphics.drawImage(stageImages[29], width - 3, centerY - 26, 24);
					drawDigit(20, width - 7, centerY + 3);
					for(int k = 1; k < length; k++)
					{
						long digit = turnBet / divisor % 10L;

						divisor *= 10L;

						drawDigit((int)digit + 20, (width - 7) - 5 * k, centerY + 3);
					}

					if(turnBet != 0L)
						graphics.drawImage(stageImages[2 + chipTiers[0]], width - 20 + stepX[3] * counters[3], centerY + stepY[3] * counters[3], 17);
					break;
				}
			}
			if(counters[3] == 5 && turnBet != 0L)
			{
				graphics.drawImage(stageImages[2 + chipTiers[0]], landingX[0], landingY[0], 17);
				// The landed chip is also painted into the background, so it stays on the table
				// after this action.
				screenGraphics.drawImage(stageImages[2 + chipTiers[0]], landingX[0], landingY[0], 17);
			}
			if(counters[3] > 8)
			{
				// The fold flag is set only once the animation has ended, so the next turn sees
				// it.
				if(betAction == 5) 
					players[actingSeat].folded = true;
				bettingState = 0;
			}
		}
		// While paused, a pause box is drawn over the betting view and the right soft key reads
		// continue.
		if(paused == 1)
		{
			graphics.setColor(0x004700);
			graphics.fillRoundRect(centerX - 25, centerY - 7, 49, 25, 10, 10);
			graphics.setColor(0x8fff00);
			graphics.fillRoundRect(centerX - 24, centerY - 6, 47, 23, 10, 10);
			graphics.setColor(0);
			graphics.fillRoundRect(centerX - 23, centerY - 5, 45, 21, 10, 10);
			graphics.setColor(0x8fff00);
			graphics.drawString("\u6682\u505c", centerX, centerY, 17);
			graphics.setColor(0xffffff);
			graphics.drawString("\u7ee7\u7eed", 150, 190, 0);
		}
	}

	public void drawBetPanel(int x, int y)
	{
		// Four filled rectangles, each inset by one pixel, give the bet panel a blue frame and a
		// white centre 56 by 34 px.
		graphics.setColor(0x4992ff);
		graphics.fillRect(x, y, 62, 40);
		graphics.setColor(170);
		graphics.fillRect(x + 1, y + 1, 60, 38);
		graphics.setColor(0xb6ffff);
		graphics.fillRect(x + 2, y + 2, 58, 36);
		graphics.setColor(0xffffff);
		graphics.fillRect(x + 3, y + 3, 56, 34);
	}

	public void handleBettingKey(int key)
	{
		switch(key)
		{
		case -6:
			openMenu();
			break;

		case -7:
			if(paused == 1)
			{
				paused = 0;
				redrawPaused = false;
				break;
			}
			paused = 1;
			redrawPaused = true;
			break;

		case KEY_NUM6:
		case -4:
			if(bettingState == 1)
			{
				playSound(13, soundLevel);
				// Steps forward through the six cells and stops on the first enabled one; cell 5
				// is always enabled, so at most six steps are needed.
				for(int i = 0; i < 6; i++)
				{
					selection = (selection + 1) % 6;
					if(betOptions[selection] == 1)
						break;
				}

			}
			break;

		case KEY_NUM4:
		case -3:
			if(bettingState == 1)
			{
				playSound(13, soundLevel);
				// Same as moving right, in the other direction; (selection - 1 + 6) % 6 keeps the
				// index from going below 0.
				for(int j = 0; j < 6; j++)
				{
					selection = (selection - 1 + 6) % 6;
					if(betOptions[selection] == 1)
						break;
				}

			}
			break;

		case KEY_NUM5:
		case -5:
			if(bettingState == 1)
				switch(selection)
				{
				case 0:
					betAction = 3;
					applyBet(3);
					break;

				case 4:
					betAction = 0;
					applyBet(0);
					break;

				case 1:
					betAction = 4;
					applyBet(4);
					break;

				case 3:
					betAction = 1;
					applyBet(1);
					break;

				case 2:
					betAction = 2;
					applyBet(2);
					break;

				case 5:
					betAction = 5;
					applyBet(5);
					break;
				}
			break;

		case KEY_NUM2:
		case -1:
			if(bettingState == 1)
			{
				playSound(13, soundLevel);
				// Moving up goes from a bottom cell to the cell above it, and only if that option
				// is enabled.
				if(selection == 3)
				{
					if(players[0].canRaise == 1)
						selection = 0;
				} else
				if(selection == 4)
				{
					if(players[0].canRaise == 1)
						selection = 1;
				} else
				if(selection == 5 && players[0].canCall == 1)
					selection = 2;
			}
			break;

		case KEY_NUM8:
		case -2:
			if(bettingState == 1)
			{
				playSound(13, soundLevel);
				if(selection == 0)
				{
					if(players[0].canOpen == 1)
						selection = 3;
				} else
				if(selection == 1)
				{
					if(players[0].canCheck == 1)
						selection = 4;
				} else
				if(selection == 2)
					selection = 5;
			}
			break;
		}
	}

	public void applyBet(int option)
	{
		// Applies seat 0's chosen action: money comes out of funds and goes into pot, totalBet and
		// turnBet, and the flags of all seats change just as they do in decideAction.
		if(option == 0)
		{
			for(int j = 0; j < 4; j++)
			{
				players[j].canCheck = 0;
				players[j].canCall = 1;
			}

			players[0].canRaise = 0;
		} else
		if(option == 1)
		{
			for(int i = 0; i < 4; i++)
			{
				players[i].canCheck = 0;
				players[i].canOpen = 0;
				players[i].canCall = 1;
				players[i].owed = 50L;
			}

			// Option 1 is a fixed bet of 50. It sets every seat's owed to 50, so the others are
			// asked to match it.
			pot += 50L;
			players[0].totalBet += 50L;
			funds -= 50L;
			turnBet += 50L;
		} else
		if(option == 2)
		{
			players[0].canRaise = 0;
			// When seat 0 owes more than it has, it puts in all its funds and funds ends at 0.
			if(players[0].owed > funds)
			{
				pot += funds;
				players[0].totalBet += funds;
				turnBet += funds;
				funds = 0L;
			} else
			{
				pot += players[0].owed;
				funds -= players[0].owed;
				players[0].totalBet += players[0].owed;
				turnBet += players[0].owed;
			}
		} else
		if(option == 4 || option == 3)
		{
			// shift sets the raise fraction: option 3 raises a quarter of the pot (shift 2) and option
			// 4 raises half (shift 1).
			byte shift = 2;
			// What seat 0 still owes is paid before the raise, so the raise is computed on the
			// larger pot. Example: pot 400 and owed 0 give 100 for the quarter raise and 200 for
			// the half.
			pot += players[0].owed;
			funds -= players[0].owed;
			players[0].totalBet += players[0].owed;
			turnBet += players[0].owed;
			if(option == 4)
				shift = 1;
			long raise;
			raise = pot >> shift;
			raise = raise / 10L * 10L;
			// The raise is capped at the funds left, so seat 0 goes all in rather than below 0.
			if(raise > funds)
			{
				raise = funds;
				funds = 0L;
			} else
			{
				funds -= raise;
			}
			pot += raise;
			players[0].totalBet += raise;
			turnBet += raise;
			// Every seat, seat 0 included, now owes the raise. The last line below clears seat 0's
			// own owed.
			for(int i = 0; i < 4; i++)
			{
				players[i].canCheck = 0;
				players[i].canOpen = 0;
				players[i].canCall = 1;
				players[i].owed += raise;
			}

			raiseCount++;
		}
		// Seat 0 owes nothing after acting, and state 2 plays the animation of this action.
		players[0].owed = 0L;
		bettingState = 2;
	}

	public void openReveal()
	{
		loadOverlayImages(19);
		counters[3] = centerY - 15;
		counters[1] = 0;
		inputLocked = 0;
		screen = 19;
	}

	public void drawReveal()
	{
		graphics.drawImage(background, 0, 0, 20);
		drawScores();
		// The seventh card is drawn first and the card back over it, at counters[3], with the hint
		// image on the back.
		drawCard(graphics, players[0].dealtCards[6], centerX - 15, centerY - 15);
		drawCard(graphics, 52, centerX - 15, counters[3]);
		graphics.drawImage(images[0], centerX - 9, counters[3] + 9, 17);
		if(inputLocked == 1)
		{
			if(screen == 19)
				counters[1]++;
			// After the cover has been pushed down, seven more frames pass before betting resumes.
			if(counters[1] > 6)
			{
				// Slot 6 is drawn first; setting cardsDealt to 7 then marks all seven cards as
				// dealt.
				cardsDealt = 6;
				drawHand(0, 0);
				cardsDealt = 7;
				screen = 30;
				images[0] = null;
				System.gc();
				startBetting();
			}
		}
	}

	/**
	 * Down moves the cover 2 px per press; once it passes centerY, input is locked. Select or 5
	 * moves it at once. The menu and pause keys work only until the cover has been moved away.
	 */
	public void handleRevealKey(int key)
	{
		if(inputLocked == 1)
			return;
		switch(key)
		{
		case -6:
			openMenu();   
			break;

		case -7:
			if(paused == 1)
			{
				paused = 0;
				redrawPaused = false;
				break;
			}
			paused = 1;
			redrawPaused = true;
			break;

		case KEY_NUM8:
		case -2:
			counters[3] += 2;//渐变
			if(counters[3] > centerY)
				inputLocked = 1;
			break;

		case KEY_NUM5:
		case -5:
			counters[3] = centerY;//立刻结束
			inputLocked = 1;
			break;
		}
	}

	public void settleRound()
	{
		loadOverlayImages(20);
		boolean loopEnd = false;
		int playersRemaining = 0;
		//寻找最佳牌命的玩家
		for(int k = 0; k < 4; k++)
		{
			// The winner is the seat still in play with the lowest place. If no seat
			// qualifies, counters[0] keeps its old value.
			for(int j = 0; j < 4; j++)
			{
				if(players[j].place != k || players[j].folded)
					continue;
				loopEnd = true;
				counters[0] = j;
				break;
			}
			if(loopEnd)
				break;
		}

		// The winner acts first in the next round's dealing.
		leadSeat = counters[0];
		//更新各国的数值
		for(int i = 0; i < 4; i++)
		{
			// The winning seat's country gains 3, except when seat 0 wins; every other seat's
			// country loses 1.
			if(i == counters[0])
			{
				if(i != 0)
					defensePower[players[i].country] += 3;
			} else
			{
				defensePower[players[i].country]--;
			}
		}

		for(int country = 0; country < 8; country++)
			if(defensePower[country] < 100)
				defensePower[country] = 100;
		computeRanks();
		winnings = 0L;
		// When seat 0 wins with no funds left, each opponent pays at most seat 0's own total.
		// Example: seat 0's total 1000 against 3000, 500 and 1000 gives winnings 1000 + 500 + 1000
		// = 2500.
		if(counters[0] == 0 && funds == 0L)
		{
			for(int seat = 1; seat < 4; seat++)
				if(players[seat].totalBet >= players[0].totalBet)
					winnings += players[0].totalBet;
				else
					winnings += players[seat].totalBet;

		} else
		{
			// Otherwise the winner takes the totals of the other three seats.
			winnings = players[0].totalBet + players[1].totalBet + players[2].totalBet + players[3].totalBet - players[counters[0]].totalBet;
		}
		for(int seat = 0; seat < 4; seat++)
			if(!players[seat].folded)
				playersRemaining++;

		// With two or more seats still in, every opponent's seven cards are drawn face-up into the
		// background for the showdown.
		for(int seat = 1; seat < 4; seat++)
			if(!players[seat].folded && playersRemaining >= 2)
			{
				cardsDealt = 0;
				for(; cardsDealt < 7; cardsDealt++)
					drawHand(seat, 0);

			}
		//如果有2个人以上亮牌了,状态counters[1]=0
		if(playersRemaining >= 2)
			counters[1] = 0;
		else
			counters[1] = 1;
		if(counters[0] == 0)
		{
			// Seat 0's stakes were taken from funds as they were paid, so a win gives back its own
			// total as well as the winnings.
			funds += winnings;
			funds += players[0].totalBet;
		}
		// The result is saved before the screen changes, so defence, funds and progress survive if
		// the application stops.
		saveGame();
		if(counters[0] == 0)
			playSound(17, soundLevel);
		else
			playSound(18, soundLevel);
		screen = 20;
	}

	/**
	 * counters[1] 0 shows the winner's five best cards, its hand name and avatar; counters[1] 1
	 * shows one amount bar per seat, the winnings beside the winner and each other seat's total.
	 */
	public void drawResults()
	{
		graphics.drawImage(background, 0, 0, 20);
		if(counters[1] == 0)
		{
			drawWoodFrame(100, 100);
			for(int i = 0; i < 5; i++)
				drawCard(graphics, players[counters[0]].bestCards[i], centerX - 38 + 11 * i, centerY - 35);
			graphics.setColor(0xffffff);
			switch(players[counters[0]].bestRank)
			{
			case 102:
				graphics.drawString("\u6ca1\u5bf9", centerX - 12, centerY + 20, 17);
				break;

			case 103:
				graphics.drawString("\u4e00\u5bf9", centerX - 12, centerY + 20, 17);
				break;

			case 104:
				graphics.drawString("\u4e24\u5bf9", centerX - 12, centerY + 20, 17);
				break;

			case 105:
				graphics.drawString("\u4e09\u5f20\u724c", centerX - 12, centerY + 20, 17);
				break;

			case 106:
				graphics.drawString("\u987a\u5b50", centerX - 12, centerY + 20, 17);
				break;

			case 107:
				graphics.drawString("\u5c71\u8109", centerX - 12, centerY + 20, 17);
				break;

			case 108:
				graphics.drawString("\u540c\u82b1", centerX - 12, centerY + 20, 17);
				break;

			case 109:
				graphics.drawString("\u6ee1\u5802\u7ea2", centerX - 12, centerY + 20, 17);
				break;

			case 110:
				graphics.drawString("\u56db\u5f20\u724c", centerX - 12, centerY + 20, 17);
				break;

			case 111:
				graphics.drawString("\u540c\u82b1\u987a", centerX - 12, centerY + 20, 17);
				break;

			case 112:
				graphics.drawString("\u540c\u82b1\u5927\u987a", centerX - 12, centerY + 20, 17);
				break;
			}
			if(counters[0] == 0)
				graphics.drawImage(buttonImages[4], centerX + 17, centerY + 10, 20);
			else
				graphics.drawImage(stageImages[26 + counters[0]], centerX + 17, centerY + 10, 20);
		} else
		if(counters[1] == 1)
		{
			drawAmountBar(centerX - 33, height - 22);
			long amount0;
			String text0;
			if(counters[0] == 0)
			{
				amount0 = winnings;
				text0 = Long.toString(winnings);
				graphics.drawImage(images[1], centerX - 30, height - 19, 20);
			} else
			{
				amount0 = players[0].totalBet;
				text0 = Long.toString(players[0].totalBet);
				graphics.drawImage(images[2], centerX - 30, height - 19, 20);
			}
			int length0 = text0.length();
			long divisor0 = 10L;
			// The small digit 10 fills the ones place and the loop adds the higher digits 5 px
			// further left each.
			drawDigit(10, centerX + 25, height - 18);
			for(int k = 1; k < length0; k++)
			{
				long digit0 = amount0 / divisor0 % 10L;
				divisor0 *= 10L;
				drawDigit((int)digit0 + 10, (centerX + 25) - 5 * k, height - 18);
			}

			drawAmountBar(2, centerY - 10);
			long amount1;
			String text1;
			if(counters[0] == 1)
			{
				amount1 = winnings;
				text1 = Long.toString(winnings);
				graphics.drawImage(images[1], 6, centerY - 7, 20);
			} else
			{
				amount1 = players[1].totalBet;
				text1 = Long.toString(players[1].totalBet);
				graphics.drawImage(images[2], 6, centerY - 7, 20);
			}
			int length1 = text1.length();
			long divisor1 = 10L;
			drawDigit(10, 60, centerY - 6);
			for(int k = 1; k < length1; k++)
			{
				long digit1 = amount1 / divisor1 % 10L;
				divisor1 *= 10L;
				drawDigit((int)digit1 + 10, 60 - 5 * k, centerY - 6);
			}

			drawAmountBar(centerX - 33, 12);
			long amount2;
			String text2;
			if(counters[0] == 2)
			{
				amount2 = winnings;
				text2 = Long.toString(winnings);
				graphics.drawImage(images[1], centerX - 30, 15, 20);
			} else
			{
				amount2 = players[2].totalBet;
				text2 = Long.toString(players[2].totalBet);
				graphics.drawImage(images[2], centerX - 30, 15, 20);
			}
			int length2 = text2.length();
			long divisor2 = 10L;
			drawDigit(10, centerX + 25, 16);
			for(int k = 1; k < length2; k++)
			{
				long digit2 = amount2 / divisor2 % 10L;
				divisor2 *= 10L;
				drawDigit((int)digit2 + 10, (centerX + 25) - 5 * k, 16);
			}

			drawAmountBar(width - 70, centerY + 10);
			long amount3;
			String text3;
			if(counters[0] == 3)
			{
				amount3 = winnings;
				text3 = Long.toString(winnings);
				graphics.drawImage(images[1], width - 66, centerY + 13, 20);
			} else
			{
				amount3 = players[3].totalBet;
				text3 = Long.toString(players[3].totalBet);
				graphics.drawImage(images[2], width - 66, centerY + 13, 20);
			}
			int length3 = text3.length();
			long divisor3 = 10L;
			drawDigit(10, width - 10, centerY + 14);
			for(int k = 1; k < length3; k++)
			{
				long digit3 = amount3 / divisor3 % 10L;
				divisor3 *= 10L;
				drawDigit((int)digit3 + 10, (width - 10) - 5 * k, centerY + 14);
			}

		}
	}

  public void handleResultKey(int key)
  {
    switch (key)
    {
    case -5: 
    case KEY_NUM5: 
      // With two or more seats at the showdown, the first press shows the amounts and the second
      // starts the next round; with one seat left, the amounts are already shown, so one press is
      // enough.
      if (this.counters[1] == 0)
      {
        this.counters[1] = 1;
      }
      else
      {
        // The hand counter goes up here, before nextRound, which checks it for the timed messages.
        this.handsPlayed += 1;
        this.screen = 30;
        // Drops the result-screen images and the betting set loaded into stageImages 10 to 24
        // before the next round, so they can be collected.
        this.images[0] = null;
        this.images[1] = null;
        this.images[2] = null;
        for (int i = 10; i < 25; i++) {
          this.stageImages[i] = null;
        }
        System.gc();
        nextRound();
      }
      break;
    }
  }

  public void openEnding()
  {
    loadOverlayImages(25);
    this.page = 0;
    this.counters[0] = 0;
    this.counters[1] = 0;
    playSound(20, this.soundLevel);
    this.screen = 25;
  }

  public void drawEnding()
  {
    this.graphics.drawImage(this.images[0], 0, 0, 20);
    // counters[0] goes up each frame. After 10 the band is counters[0] - 10 px high, and after 51
    // the step back holds it at 51, so the band stays 41 px high and the text is drawn in it.
    this.counters[0] += 1;
    if (this.counters[0] > 10)
    {
      // black band growing up from the bottom edge
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, this.height - this.counters[0] + 10, this.width, this.counters[0] - 10);
      if (this.counters[0] > 51)
      {
        this.counters[0] -= 1;
        this.graphics.setColor(143, 255, 0);
        for (int i = 0; i < 3; i++) {
          // Three lines per page, 13 pixels apart, at height-40, height-27 and height-14. Page
          // page (0 to 4) uses storyLines 0 to 14.
          this.graphics.drawString(this.storyLines[(this.page * 3 + i)], 2, this.height - 40 + i * 13, 20);
        }
      }
    }
  }

  public void handleEndingKey(int key)
  {
    switch (key)
    {
    case -5: 
    case KEY_NUM5: 
      // Keys are accepted once counters[0] is above 9, that is after the first ten frames of the
      // ending.
      if (this.counters[0] > 9)
      {
        this.page += 1;
        if (this.page > 4)
        {
          this.screen = 30;
          this.images[0] = null;
          System.gc();
          // Reloads the suit images freed before the ending, then nextRound returns to the game
          // loop with gameProgress at 100.
          loadStageImages(9);
          this.gameProgress = 100;
          saveGame();
          nextRound();
        }
      }
      break;
    }
  }

  /**
   * Loads a numbered image set into stageImages and the other shared arrays. Screen 30 and
   * speedDelay 300 stay in force while loading. Any exception ends the set where it happened, and
   * slots not reached keep their previous images.
   */
  public void loadStageImages(int stage)
  {
    this.screen = 30;
    this.speedDelay = 300;
    try
    {
      switch (stage)
      {
      case 0: 
        this.buttonImages[0] = Image.createImage("/image/poptl.png");
        this.buttonImages[1] = Image.createImage("/image/poptr.png");
        this.buttonImages[2] = Image.createImage("/image/popbl.png");
        this.buttonImages[3] = Image.createImage("/image/popbr.png");
        this.buttonImages[4] = Image.createImage("/image/mavata.png");
        this.stageImages[0] = Image.createImage("/image/menubg.png");
        this.images[1] = Image.createImage("/image/introtext.png");
        this.images[4] = Image.createImage("/image/icon18.png");
        break;
      case 1: 
        this.stageImages[1] = Image.createImage("/image/intro.png");
        this.stageImages[11] = Image.createImage("/image/popupbox.png");
        this.stageImages[13] = Image.createImage("/image/popupleft.png");
        this.stageImages[14] = Image.createImage("/image/popupright.png");
        break;
      case 5: 
        this.stageImages[2] = Image.createImage("/image/coin1.png");
        this.stageImages[3] = Image.createImage("/image/coin2.png");
        this.stageImages[4] = Image.createImage("/image/coin3.png");
        this.stageImages[5] = Image.createImage("/image/coin4.png");
        this.stageImages[6] = Image.createImage("/image/coin5.png");
        this.stageImages[25] = Image.createImage("/image/pandonbar.png");
        this.stageImages[26] = Image.createImage("/image/mymoneybar.png");
        // Avatar file index is (country - 1) * 2 + style. For example country 2 and style 1 give
        // av3.png. Needs players 1 to 3 set and country at least 1.
        int idx = (this.players[1].country - 1) * 2 + this.players[1].style;
        this.stageImages[27] = Image.createImage("/image/av" + idx + ".png");
        idx = (this.players[2].country - 1) * 2 + this.players[2].style;
        this.stageImages[28] = Image.createImage("/image/av" + idx + ".png");
        idx = (this.players[3].country - 1) * 2 + this.players[3].style;
        this.stageImages[29] = Image.createImage("/image/av" + idx + ".png");
        this.digitImages[0] = Image.createImage("/image/num_g.png");
        this.digitImages[1] = Image.createImage("/image/num_m.png");
        this.digitImages[2] = Image.createImage("/image/num_b.png");
        this.suitImages[0] = Image.createImage("/image/club.png");
        this.suitImages[1] = Image.createImage("/image/heart.png");
        this.suitImages[2] = Image.createImage("/image/dia.png");
        this.suitImages[3] = Image.createImage("/image/spade.png");
        this.suitImages[4] = Image.createImage("/image/cback.png");
        break;
      case 9: 
        this.suitImages[0] = Image.createImage("/image/club.png");
        this.suitImages[1] = Image.createImage("/image/heart.png");
        this.suitImages[2] = Image.createImage("/image/dia.png");
        this.suitImages[3] = Image.createImage("/image/spade.png");
        this.suitImages[4] = Image.createImage("/image/cback.png");
        break;
      case 6: 
        this.stageImages[0] = Image.createImage("/image/floor2.png");
        break;
      case 7: 
        this.stageImages[10] = Image.createImage("/image/bat_check.png");
        this.stageImages[11] = Image.createImage("/image/bat_bbing.png");
        this.stageImages[12] = Image.createImage("/image/bat_call.png");
        this.stageImages[13] = Image.createImage("/image/bat_qut.png");
        this.stageImages[14] = Image.createImage("/image/bat_half.png");
        this.stageImages[15] = Image.createImage("/image/bat_die.png");
        this.stageImages[16] = Image.createImage("/image/cuser.png");
        this.stageImages[17] = Image.createImage("/image/textbbing.png");
        this.stageImages[18] = Image.createImage("/image/texthalf.png");
        this.stageImages[19] = Image.createImage("/image/textcall.png");
        this.stageImages[20] = Image.createImage("/image/textcheck.png");
        this.stageImages[21] = Image.createImage("/image/textqut.png");
        this.stageImages[22] = Image.createImage("/image/textdie.png");
        this.stageImages[23] = Image.createImage("/image/batokcell.png");
        this.stageImages[24] = Image.createImage("/image/batnocell.png");
        break;
      case 8: 
        this.stageImages[0] = Image.createImage("/image/menubg.png");
        this.stageImages[1] = Image.createImage("/image/intro.png");
        this.stageImages[11] = Image.createImage("/image/popupbox.png");
        this.stageImages[13] = Image.createImage("/image/popupleft.png");
        this.stageImages[14] = Image.createImage("/image/popupright.png");
      }
    }
    catch (IOException e) {}catch (Exception e) {}
  }

  /**
   * Loads a numbered group of overlay images into images[]; like loadStageImages it sets screen 30
   * and speedDelay 300 first, and a failed load stops the rest of the set.
   */
  public void loadOverlayImages(int set)
  {
    this.screen = 30;
    this.speedDelay = 300;
    try
    {
      switch (set)
      {
      case 5: 
        this.images[1] = Image.createImage("/image/sound.png");
        this.images[2] = Image.createImage("/image/speedicon.png");
        this.images[3] = Image.createImage("/image/arrow.png");
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 6: 
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 8: 
        this.images[0] = Image.createImage("/image/skip.png");
        this.images[2] = Image.createImage("/image/ponynor.png");
        break;
      case 10: 
        this.images[3] = Image.createImage("/image/arrow.png");
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 11: 
        this.images[10] = Image.createImage("/image/flag_korea.png");
        this.images[11] = Image.createImage("/image/flag_america.png");
        this.images[12] = Image.createImage("/image/flag_france.png");
        this.images[13] = Image.createImage("/image/flag_england.png");
        this.images[14] = Image.createImage("/image/flag_germany.png");
        this.images[15] = Image.createImage("/image/flag_china.png");
        this.images[16] = Image.createImage("/image/flag_japan.png");
        this.images[17] = Image.createImage("/image/flag_russia.png");
        break;
      case 12: 
        this.images[10] = Image.createImage("/image/item_airplan.png");
        this.images[11] = Image.createImage("/image/item_helicopter.png");
        this.images[12] = Image.createImage("/image/item_missile.png");
        this.images[13] = Image.createImage("/image/item_tank.png");
        this.images[14] = Image.createImage("/image/item_submarine.png");
        this.images[15] = Image.createImage("/image/item_ship.png");
        break;
      case 28: 
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 20: 
        this.images[1] = Image.createImage("/image/arrowwin.png");
        this.images[2] = Image.createImage("/image/arrowlose.png");
        break;
      case 19: 
        this.images[0] = Image.createImage("/image/hiddenhand.png");
        break;
      case 25: 
        this.images[0] = Image.createImage("/image/ending1.png");
      }
    }
    catch (IOException e) {}catch (Exception e) {}
  }

  /**
   * Nulls all twenty overlay slots, then asks for a collection so the memory can be reused right
   * away.
   */
  public void clearMenuImages()
  {
    for (int i = 0; i < 20; i++) {
      this.images[i] = null;
    }
    System.gc();
  }

  /**
   * Nulls all thirty stage slots, then asks for a collection.
   */
  public void clearGameImages()
  {
    for (int i = 0; i < 30; i++) {
      this.stageImages[i] = null;
    }
    System.gc();
  }

  /**
   * The loop runs until stopped is set. Each pass repaints and then sleeps speedDelay milliseconds.
   */
  public void run()
  {
    while (!this.stopped)
    {
      // The logo screen is shown once: one repaint, then up to twenty 100 ms sleeps, ended early
      // by any key, then the loading screen.
      if (this.screen == 1)
      {
        // logo screen: wait up to two seconds or until a key is pressed
        repaint();
        int i = 0;
        try
        {
          while ((i < 20) && (!this.keyReceived))
          {
            Thread.sleep(100L);
            i++;
          }
        }
        catch (Exception e) {}
        this.screen = 2;
        this.logoImage = null;
      }
      else
      {
        // blinkCounter is whole seconds, so blinkCounter % 2 alternates once per second on every
        // blinking element.
        this.blinkCounter = (System.currentTimeMillis() / 1000L);
        // Both branches repaint and sleep the same way; only the unpaused branch turns a pending
        // pause into paused.
        if (this.paused == 1)
        {
          repaint(0, 0, this.width, this.height);
          updateSpeed();
          try
          {
            Thread.sleep(this.speedDelay);
          }
          catch (InterruptedException e) {}
        }
        else
        {
          repaint(0, 0, this.width, this.height);
          updateSpeed();
          try
          {
            Thread.sleep(this.speedDelay);
          }
          catch (InterruptedException e) {}
          if (this.pausePending == 1)
          {
            this.pausePending = 0;
            this.paused = 1;
          }
        }
      }
    }
  }

  /**
   * speedDelay 300 is the loading marker set by the image loaders; once a frame has been drawn, it
   * returns to the chosen speed: 100 for setting 0, 200 for 1, 150 otherwise.
   */
  public void updateSpeed()
  {
    if (this.speedDelay == 300)
    {
      if (this.speedSetting == 0) {
        this.speedDelay = 100;
      } else if (this.speedSetting == 1) {
        this.speedDelay = 200;
      } else {
        this.speedDelay = 150;
      }
    }
  }

  /**
   * Draws the current screen, then the pause overlay. The game screens 14 to 20 draw each frame
   * only when unpaused; while paused they draw once more when redrawPaused is set.
   */
  public void paint(Graphics g)
  {
    this.graphics = g;
    switch (this.screen)
    {
    case 1: 
      g.setColor(0xFFFFFF);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage(this.logoImage, (this.width - this.logoImage.getWidth()) / 2, (this.height - this.logoImage.getHeight()) / 2, 0);
      break;
    case 2: 
      drawLoading();
      break;
    case 3: 
      drawTitle();
      break;
    case 4: 
      drawMainMenu();
      break;
    case 5: 
      drawOptionsScreen();
      break;
    case 6: 
      drawHelpScreen();
      break;
    case 8: 
      drawStory();
      break;
    case 10: 
      drawInfoScreen();
      break;
    case 11: 
      drawRankingScreen();
      break;
    case 12: 
      drawWeaponScreen();
      break;
    case 13: 
      // Screen 13 draws nothing; each frame only advances the countdown to nextRound.
      tickCounter();
      break;
    case 14: 
      // While paused, these screens redraw only when redrawPaused is set, and clearing it keeps it to
      // one redraw.
      if (this.paused == 0) {
        drawDialog();
      } else if (this.redrawPaused) {
        drawDialog();this.redrawPaused = false;
      }
      break;
    case 15: 
      if (this.paused == 0) {
        drawTable();
      } else {
        drawMenuBar();
      }
      break;
    case 16: 
      if (this.paused == 0) {
        drawDealing();
      } else {
        drawMenuBar();
      }
      break;
    case 17: 
      if (this.paused == 0) {
        drawSelection();
      } else if (this.redrawPaused) {
        drawSelection();this.redrawPaused = false;
      }
      break;
    case 18: 
      if (this.paused == 0)
      {
        // The betting logic runs inside paint: advanceTurn takes a turn only when bettingState is
        // 0, and drawBetting then shows it.
        advanceTurn();
        drawBetting();
        this.redrawPaused = false;
      }
      else if (this.redrawPaused)
      {
        drawBetting();
        this.redrawPaused = false;
      }
      break;
    case 19: 
      if (this.paused == 0) {
        drawReveal();
      } else if (this.redrawPaused) {
        drawReveal();this.redrawPaused = false;
      }
      break;
    case 20: 
      if (this.paused == 0) {
        drawResults();
      } else if (this.redrawPaused) {
        drawResults();this.redrawPaused = false;
      }
      break;
    case 25: 
      drawEnding();
      break;
    case 28: 
      drawHelpPanel();
      break;
    case 29: 
      drawMenu();
      // The pause menu forces paused to 1 on every frame, so the game screen beneath it stays
      // still.
      this.paused = 1;
      break;
    case 31: 
      drawAboutScreen();
    }
    if ((this.paused == 1) && (this.screen != 1))
    {
      if (this.screen != 29)
      {
        g.setColor(0, 71, 0);
        g.fillRoundRect(this.centerX - 25, this.centerY - 7, 49, 25, 10, 10);
        g.setColor(143, 255, 0);
        g.fillRoundRect(this.centerX - 24, this.centerY - 6, 47, 23, 10, 10);
        g.setColor(0, 0, 0);
        g.fillRoundRect(this.centerX - 23, this.centerY - 5, 45, 21, 10, 10);
        g.setColor(143, 255, 0);
        g.drawString("暂停", this.centerX, this.centerY, 17);
      }
      // The clip is the bottom strip, 176 by 28 px from y 180. Copying the background there erases
      // the old soft-key labels before the new one is drawn.
      g.setClip(0, 180, 176, 28);
      g.drawImage(this.background, 0, 0, 20);
      g.setColor(0xFFFFFF);
      if (this.screen != 29) {
        g.drawString("继续", 150, 190, 0);
      } else {
        g.drawString("确认", 0, 190, 0);
      }
      if (this.screen == 29)
      {
        g.setColor(0, 71, 0);
        g.fillRoundRect(this.centerX - 25, this.centerY - 7, 49, 25, 10, 10);
        g.setColor(143, 255, 0);
        g.fillRoundRect(this.centerX - 24, this.centerY - 6, 47, 23, 10, 10);
        g.setColor(0, 0, 0);
        g.fillRoundRect(this.centerX - 23, this.centerY - 5, 45, 21, 10, 10);
        g.setColor(143, 255, 0);
        g.drawString("暂停", this.centerX, this.centerY, 17);
      }
    }
  }

  /**
   * Sends each key to the handler for the current screen. On the game screens, a paused game
   * passes only the right soft key, which unpauses it.
   */
  public void keyPressed(int code)
  {
    this.keyReceived = true;
    switch (this.screen)
    {
    case 4: 
      handleMainKey(code);
      break;
    case 5: 
      handleOptionsKey(code);
      break;
    case 6: 
      handleHelpKey(code);
      break;
    case 29: 
      handleMenuKey(code);
      break;
    case 8: 
      handleStoryKey(code);
      break;
    case 31: 
      handleAboutKey(code);
      break;
    case 10: 
      handleInfoMenuKey(code);
      break;
    case 11: 
      handleRankingKey(code);
      break;
    case 12: 
      handleWeaponKey(code);
      break;
    case 17: 
      if (this.paused == 0) {
        handleSelectionKey(code);
      } else if (code == -7) {
        this.paused = 0;
      }
      break;
    case 18: 
      if (this.paused == 0) {
        handleBettingKey(code);
      } else if (code == -7) {
        this.paused = 0;
      }
      break;
    case 14: 
      if (this.paused == 0) {
        handleDialogKey(code);
      } else if (code == -7) {
        this.paused = 0;
      }
      break;
    case 19: 
      if (this.paused == 0) {
        handleRevealKey(code);
      } else if (code == -7) {
        this.paused = 0;
      }
      break;
    case 20: 
      if (this.paused == 0) {
        handleResultKey(code);
      } else if (code == -7) {
        this.paused = 0;
      }
      break;
    case 25: 
      handleEndingKey(code);
      break;
    case 3: 
      // The title accepts a key only after its fade has finished; it then frees its images and
      // opens the main menu with the first row selected.
      if (this.counters[0] > 250)
      {
        this.screen = 30;
        this.stageImages[0] = null;
        clearMenuImages();
        enterMenu(1);
      }
      break;
    case 15: 
    case 16: 
      // On the ante and dealing screens the right soft key toggles pause, and the left one opens
      // the menu only when unpaused.
      if (code == -7) {
        if (this.paused == 1) {
          this.paused = 0;
        } else {
          this.paused = 1;
        }
      } else if ((code == -6) && (this.paused == 0)) {
        openMenu();
      }
      break;
    case 28: 
      handleHelpPanelKey(code);
    }
  }

  public void drawWoodFrame(int x, int y)
  {
    // x and y are the frame's width and height, centred on the screen; x2 and y2 are half of each.
    int x2 = x >> 1;
    int y2 = y >> 1;
    
    this.graphics.setColor(182, 73, 0);
    // The brown fill is inset 4 px on every side so that the bevel lines lie around it.
    this.graphics.fillRect(this.centerX - x2 + 4, this.centerY - y2 + 4, x - 8, y - 8);
    
    this.graphics.setColor(219, 182, 85);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 2, this.centerX + x2, this.centerY - y2 + 2);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 3, this.centerX + x2, this.centerY + y2 - 3);
    this.graphics.drawLine(this.centerX - x2 + 2, this.centerY - y2, this.centerX - x2 + 2, this.centerY + y2);
    this.graphics.drawLine(this.centerX + x2 - 3, this.centerY - y2, this.centerX + x2 - 3, this.centerY + y2);
    
    this.graphics.setColor(182, 109, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 3, this.centerX + x2, this.centerY - y2 + 3);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 4, this.centerX + x2, this.centerY + y2 - 4);
    this.graphics.drawLine(this.centerX - x2 + 3, this.centerY - y2, this.centerX - x2 + 3, this.centerY + y2);
    this.graphics.drawLine(this.centerX + x2 - 4, this.centerY - y2, this.centerX + x2 - 4, this.centerY + y2);
    
    this.graphics.setColor(255, 182, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 4, this.centerX + x2, this.centerY - y2 + 4);
    this.graphics.drawLine(this.centerX - x2 + 4, this.centerY - y2, this.centerX - x2 + 4, this.centerY + y2);
    
    this.graphics.setColor(146, 0, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 5, this.centerX + x2, this.centerY + y2 - 5);
    this.graphics.drawLine(this.centerX + x2 - 5, this.centerY - y2, this.centerX + x2 - 5, this.centerY + y2);
    
    // Corner pieces use anchors 20 (top-left), 24 (top-right), 36 (bottom-left) and 40
    // (bottom-right), so each sits in its own corner of the frame.
    this.graphics.drawImage(this.buttonImages[0], this.centerX - x2, this.centerY - y2, 20);
    this.graphics.drawImage(this.buttonImages[1], this.centerX + x2, this.centerY - y2, 24);
    this.graphics.drawImage(this.buttonImages[2], this.centerX - x2, this.centerY + y2, 36);
    this.graphics.drawImage(this.buttonImages[3], this.centerX + x2, this.centerY + y2, 40);
  }

  /**
   * Callers pass soundLevel as enabled, so 0 silences every sound. soundId must be one of the cases
   * below, or sound stays null before setGain.
   */
  public void playSound(int soundId, int enabled)
  {
    if (enabled == 0) {
      return;
    }
    if (this.sound != null)
    {
      // The previous sound is stopped and dropped first, so only one sound plays at a time.
      this.sound.stop();
      this.sound = null;
    }
    switch (soundId)
    {
    case 0: 
      this.sound = new Sound(this.checkSound, 1);
      break;
    case 1: 
      this.sound = new Sound(this.openSound, 1);
      break;
    case 2: 
      this.sound = new Sound(this.callSound, 1);
      break;
    case 3: 
      this.sound = new Sound(this.quarterSound, 1);
      break;
    case 4: 
      this.sound = new Sound(this.halfSound, 1);
      break;
    case 5: 
      this.sound = new Sound(this.foldSound, 1);
      break;
    case 12: 
      this.sound = new Sound(this.startMelody, 1);
      break;
    case 13: 
      this.sound = new Sound(this.moveSound, 1);
      break;
    case 14: 
      this.sound = new Sound(this.confirmSound, 1);
      break;
    case 15: 
      this.sound = new Sound(this.storyMelody, 1);
      break;
    case 16: 
      this.sound = new Sound(this.dealSound, 1);
      break;
    case 17: 
      this.sound = new Sound(this.winSound, 1);
      break;
    case 18: 
      this.sound = new Sound(this.loseSound, 1);
      break;
    case 19: 
      this.sound = new Sound(this.messageSound, 1);
      break;
    case 20: 
      this.sound = new Sound(this.endingMelody, 1);
    }
    // Every sound plays at gain 200.
    this.sound.setGain(200);
    // the ending fanfare loops, every other sound plays once
    if (soundId == 20) {
      this.sound.play(0);
    } else {
      this.sound.play(1);
    }
  }
}
