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
 */
public class PokerCanvas extends FullCanvas implements Runnable {
    public RecordStore recordStore = null;
    public Font font = Font.getDefaultFont();
    public int screenState = 0;
    public boolean paused = false;
    public boolean keyReceived = false;
    /**
     * Each entry is the matching stakeUnits entry times 300000, e.g. 12000000 = 40 × 300000 and
     * 13200000 = 44 × 300000, so the two arrays must change together.
     */
    public long[] stakeValues = {12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L};
    public int[] stakeUnits = {40, 20, 16, 20, 44, 24};

    // 国家数据
    public String[] countryNames = {
        "\u724c\u56fd","\u7f8e\u56fd","\u6cd5\u56fd","\u82f1\u56fd","\u5fb7\u56fd","\u52a0\u62ff\u5927","\u65e5\u672c","\u4fc4\u7f57\u65af"
    };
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

    public int[] defensePower = new int[8];
    public int[] counts = new int[8];
    public int cursor = 0;
    public int menuIndex = 0;
    public int animFrame = 0;
    public int roundNumber = 1;
    public int progress = 100;
    public int subState = 0;
    public int animState = 0;
    public int countryIndex;
    public boolean active = false;
    public boolean needsRepaint = false;
    public int actionCount = 0;
    public int eventCount = 0;
    public int cardsDealt = 0;
    public int level = 0;
    public int gamePhase = 0;
    public boolean gameOver = false;
    public PatrioticPoker midlet = null;
    public Graphics screenGraphics = null;
    public Graphics graphics = null;
    /**
     * Created here but started only at the end of the constructor, after the save data has been
     * loaded.
     */
    public Thread gameThread = new Thread(this);
    public Runtime runtime = null;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public int animInterval = 0;
    public Image background = null;
    public Image[] menuImages = new Image[6];
    public Image[] images = new Image[20];
    public Image[] cardImages = new Image[30];
    public Image[] suitImages = new Image[5];
    public Image[] iconImages = new Image[3];
    public Image logoImage;
    public int lastAction = 0;
    public int[] deck = new int[52];
    public int[] handRanks = new int[4];
    public int[] bonusLevels = new int[4];
    public int[] chips = new int[4];
    public int[] playerStakes = new int[4];
    public int[] stepX = new int[4];
    public int[] stepY = new int[4];
    public GameState[] players = new GameState[4];
    public int activeSeat;
    public int winner;
    public int dealerIdx;
    public int smallBlindIdx;
    public int[] betOptions = new int[6];
    public int choice;
    public long elapsed = 0L;
    public long funds = 30000000L;
    public long frameDelayMs = 50L;
    public long roundPot;
    public long carryOver;
    public Random random = null;
    public int[] counters = new int[5];
    public long timerStart;
    public int preMenuScreen;
    public int betLevel;
    public int lastKey;
    public int volume = 3;
    public int busy = 0;
    public int animTick;
    public InputStream resourceStream = null;
    public Sound sound = null;

	public byte[] clipDeal = new byte[] {2, 74, 58, 64, 4, 0, 17, 32, 78, 4, 32, -125, 80, 33, 4, -111, -128, 0};
	public byte[] clipChip = new byte[]{2, 74, 58, 64, 4, 0, 21, 32, -126, -80, 33, 3, 48, 57, 2, 16, 73, 54, -107, -128, 0};
	public byte[]clipWin = new byte[]{2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0};
	public byte[]clipLose = new byte[]{2, 74, 58, 64, 4, 0, 23, 32, -125, 20, 53, 67, -108, 73, 26, 19, -95, 122, 16, -127, -118, 0, 0};
	public byte[]clipTick = new byte[]{2, 74, 58, 64, 4, 0, 15, 32, -125, 20, 57, 68, -109, -95, -124, 0, 0};
	public byte[]clipFlip = new byte[]{2, 74, 58, 64, 4, 0, 15, 32, -126, 112, 39, 2, -112, 38, -46, -112, 0};
	public byte[]bigWinMelody = new byte[]{2, 74, 58, 64, 4, 0, 41, 28, -125, 68, 53, 3, -124, 57, 4, -111, 33, 24, 21, 33, 88, 26, 1, -88, 28, -126, -120, -112, -126, 18, 97, 6, -128, 0};
	public byte[]clickSound = new byte[]{2, 74, 58, 64, 4, 0, 9, 32, -126, 52, 49, 64, 0};
	public byte[] clipCall = new byte[] {2, 74, 58, 64, 4, 0, 9, 32, -126, 116, 53, 64, 0};
	public byte[]themeMelody = new byte[]{2, 74, 58, 64, 4, 0, -17, 26, -125, 80, 32, -62, 16, 57, 2, 16, 73, 24, 16, 97, 8, 17, -127, 8, 32, -28, 8, 65, 36, 96, 66, 8, 49, 2, 12, 33, 3, 80, 33, 3, -112, 32, -62, 16, 57, 2, 16, 53, 2, 16, 57, 2, 16, 49, 2, 12, 33, 3, 80, 33, 3, -112, 32, -62, 16, 57, 2, 16, 53, 2, 16, 57, 2, 16, 73, 24, 16, 97, 8, 32, -28, 8, 64, -44, 8, 16, -124, 13, 64, -125, 8, 64, -28, 8, 65, 36, 96, 65, -124, 32, 70, 4, 32, -125, -112, 33, 4, -111, -127, 8, 19, -127, 6, 16, -127, 24, 16, -126, 14, 64, -125, 8, 64, -28, 8, 48, -124, 14, 64, -124, 12, 64, -125, 8, 64, -44, 8, 64, -28, 8, 48, -124, 14, 64, -125, 8, 64, -28, 8, 65, 36, 96, 65, -124, 32, -125, -112, 33, 3, 80, 32, -62, 16, 73, 24, 16, -126, 14, 64, -124, 13, 64, 0};
	public byte[]chipSound = new byte[]{2, 74, 58, 64, 4, 0, 7, 28, -126, -84, 0};
	public byte[]clipRaise = new byte[]{2, 74, 58, 64, 4, 0, 27, 28, -126, 48, 43, 2, -48, 45, 3, 16, 49, 3, 80, 53, 3, -112, 73, 18, -128, 0};
	public byte[] alertSound = new byte[] {2, 74, 58, 64, 4, 0, 31, 28, 78, 4, 24, -125, -112, 32, -61, 16, 33, 2, -48, 32, -62, 16, 39, 2, 12, 33, 2, 40, 0};
	public byte[]clipBlind = new byte[]{2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0};
	public byte[]fanfareMelody = new byte[]{2, 74, 58, 64, 4, 0, 77, 28, -125, 12, 44, -62, -52, 48, -62, -52, 44, -62, -48, 48, -109, 16, 52, -109, 80, 56, 68, -111, 97, 6, 32, -45, 8, 48, -87, 11, 48, -77, 12, 48, -77, 11, 48, -76, 12, 36, -60, 13, 36, -44, 14, 17, 36, 88, 69, 4, 88, 69, 36, 80, 0};

    public PokerCanvas(PatrioticPoker midlet) {
		logoImage = null;
		try { logoImage = Image.createImage("/image/cmcc.png"); } catch (Exception e) {}
        this.midlet = midlet;
        width = getWidth(); height = getHeight();
        centerX = width >> 1; centerY = height >> 1;
        for (int i = 0; i < 4; i++) players[i] = new GameState();
        runtime = Runtime.getRuntime();
        try {
            // Opening with create=true and closing at once makes sure the "Poker" store exists
            // before loadGame or saveGame runs; failures are ignored.
            recordStore = RecordStore.openRecordStore("Poker", true);
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {}

		random = new Random();
        random.setSeed(System.currentTimeMillis());

        background = Image.createImage(width, height);
        screenGraphics = background.getGraphics();
        // The deck starts as 0..51 and shuffling only swaps entries, so it always stays a
        // permutation. A card's suit is value / 13 (0..3) and its rank is value % 13 (0..12, with
        // 12 highest).
        for (int i = 0; i < 52; i++) deck[i] = i;

        // Defaults for a fresh start; loadGame overwrites them from records 3..10 when a save
        // exists.
        defensePower[0] = 710; defensePower[1] = 11200; defensePower[2] = 4320; defensePower[3] = 5100;
        defensePower[4] = 3800; defensePower[5] = 4900; defensePower[6] = 2060; defensePower[7] = 4250;

        // 没有存档时写入默认值
        if (!loadGame()) saveGame();
        // Runs after the load, so loading, the sound and the thread all see the saved values.
        startLoading();
        playSound(12, volume);
        gameThread.start();
    }

    // ================== 存档 ==================
    // 记录: 1=cursor 2=level 3..10=defensePower 11=funds
    public synchronized void saveGame() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("Poker", true);
            // An empty store gets its records added in this fixed order, relying on RMS giving the
            // first records IDs 1..11. Later saves overwrite those IDs with setRecord.
            if (!rs.enumerateRecords(null, null, false).hasNextElement()) {
                bos.reset(); dos.writeInt(cursor); dos.flush();
                byte[] data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                bos.reset(); dos.writeInt(level); dos.flush();
                data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                for (int i = 0; i < 8; i++) {
                    bos.reset(); dos.writeInt(defensePower[i]); dos.flush();
                    data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
                }
                bos.reset(); dos.writeLong(funds); dos.flush();
                data = bos.toByteArray(); rs.addRecord(data, 0, data.length);
            } else {
                bos.reset(); dos.writeInt(cursor); dos.flush();
                byte[] data = bos.toByteArray(); rs.setRecord(1, data, 0, data.length);
                bos.reset(); dos.writeInt(level); dos.flush();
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
            // rs is null if opening failed; the resulting exception is caught here.
            try { rs.closeRecordStore(); } catch (Exception e) {}
        }
    }

    public synchronized boolean loadGame() {
        ByteArrayInputStream bis = null; DataInputStream dis = null;
        RecordStore rs = null; boolean result = false;
        try {
            rs = RecordStore.openRecordStore("Poker", true);
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            // The result is true as soon as any record exists, even if some IDs are missing;
            // fields for missing IDs keep their current values.
            if (re.hasNextElement()) {
                int recordID;
                while (re.hasNextElement()) {
                    recordID = re.nextRecordId();
                    bis = new ByteArrayInputStream(rs.getRecord(recordID));
                    dis = new DataInputStream(bis);
                    int value = 0;
                    // Records are matched by ID, not by enumeration order, which RMS does not fix.
                    // IDs above 11 are ignored.
                    if (recordID == 1) { value = dis.readInt(); dis.reset(); cursor = value; }
                    else if (recordID == 2) { value = dis.readInt(); dis.reset(); level = value; }
                    else if (recordID > 2 && recordID < 11) { value = dis.readInt(); dis.reset(); defensePower[recordID - 3] = value; }
                    else if (recordID == 11) { long lv = 0; lv = dis.readLong(); dis.reset(); funds = lv; }
                }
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
        for (int i = 0; i < 52; i++) {
            int tmp = deck[i];
            // nextInt() % 52 lies in -51..51, so the absolute value is always a valid index 0..51.
            int randomIndex = Math.abs(random.nextInt() % 52);
            deck[i] = deck[randomIndex]; deck[randomIndex] = tmp;
        }
        // Each seat takes seven consecutive cards from deck[0..27]. payouts and holdFlags start as
        // the same cards, and only holdFlags is reordered later by sortHand.
        for (int i = 0; i < 7; i++) {
            players[0].payouts[i] = deck[i]; players[0].holdFlags[i] = deck[i];
            players[1].payouts[i] = deck[i + 7]; players[1].holdFlags[i] = deck[i + 7];
            players[2].payouts[i] = deck[i + 14]; players[2].holdFlags[i] = deck[i + 14];
            players[3].payouts[i] = deck[i + 21]; players[3].holdFlags[i] = deck[i + 21];
        }
        for (int i = 0; i < 4; i++) {
            // hand gets the seat's cards 2..5.
            players[0].hand[i] = players[0].payouts[i + 2];
            players[1].hand[i] = players[1].payouts[i + 2];
            players[2].hand[i] = players[2].payouts[i + 2];
            players[3].hand[i] = players[3].payouts[i + 2];
        }
    }

    // 按点数从大到小排序
    public void sortHand(int pIdx) {
        // Insertion sort by rank, highest first; equal ranks keep their dealt order. checkStraight
        // and checkFourOfAKind assume holdFlags is already in this order.
        for (int i = 1; i < 7; i++) {
            for (int j = i; j > 0 && players[pIdx].holdFlags[j] % 13 > players[pIdx].holdFlags[j - 1] % 13; j--) {
                int tmp = players[pIdx].holdFlags[j - 1]; players[pIdx].holdFlags[j - 1] = players[pIdx].holdFlags[j]; players[pIdx].holdFlags[j] = tmp;
            }
        }
    }

    // 同花顺以A、K开头时返回112
    public int evaluateHand2(int pIdx) {
        int ret = 0;
        ret = checkStraight(pIdx);
        // The wheel case puts rank 0 in faceCounts[1], so only a straight flush topped by ranks 12
        // and 11 can give 112.
        if (ret == 111 && players[pIdx].faceCounts[0] % 13 == 12 && players[pIdx].faceCounts[1] % 13 == 11) ret = 112;
        return ret;
    }

    // 同花返回108，同花顺返回111，否则0
    public int checkStraight(int pIdx) {
        int ret = 0, idx = 0;
        int[] suit = new int[7]; int[] suitCount = new int[4];
        for (int i = 0; i < 4; i++) suitCount[i] = 0;
        for (int i = 0; i < 7; i++) { idx = players[pIdx].holdFlags[i] / 13; suitCount[idx]++; }
        // With seven cards at most one suit can reach five, so the first match is the only one.
        for (int i = 0; i < 4; i++) { if (suitCount[i] >= 5) { ret = 108; idx = i; break; } }
        if (ret == 108) {
            int index = 0;
            for (int i = 0; i < 7; i++) {
                if (players[pIdx].holdFlags[i] / 13 == idx) {
                    suit[index] = players[pIdx].holdFlags[i];
                    // faceCounts keeps the five highest flush cards; a straight flush found below
                    // overwrites them.
                    if (index < 5) players[pIdx].faceCounts[index] = players[pIdx].holdFlags[i];
                    index++;
                }
            }
            // Wheel check: the top flush card has rank 12 and the four lowest flush cards, read
            // from the end of the descending list, have ranks 0..3.
            if (suit[0] % 13 == 12 && suit[suitCount[idx] - 1] % 13 == 0 && suit[suitCount[idx] - 2] % 13 == 1 && suit[suitCount[idx] - 3] % 13 == 2 && suit[suitCount[idx] - 4] % 13 == 3) {
                players[pIdx].faceCounts[0] = suit[0]; players[pIdx].faceCounts[1] = suit[suitCount[idx] - 1];
                players[pIdx].faceCounts[2] = suit[suitCount[idx] - 2]; players[pIdx].faceCounts[3] = suit[suitCount[idx] - 3];
                players[pIdx].faceCounts[4] = suit[suitCount[idx] - 4]; ret = 111;
            } else {
                // Scans windows of five consecutive flush cards, highest first. Within one suit,
                // card values differ by 1 exactly when ranks do, e.g. 25,24,23,22,21 are ranks 12
                // down to 8.
                for (int i = 0; i < suitCount[idx] - 4; i++) {
                    int flag1 = 0;
                    for (int j = 0; j < 4 && suit[i + j] - 1 == suit[i + j + 1]; j++) flag1++;
                    if (flag1 == 4) { players[pIdx].faceCounts[0] = suit[i]; players[pIdx].faceCounts[1] = suit[i+1]; players[pIdx].faceCounts[2] = suit[i+2]; players[pIdx].faceCounts[3] = suit[i+3]; players[pIdx].faceCounts[4] = suit[i+4]; ret = 111; break; }
                }
            }
        }
        return ret;
    }

    // 四条返回110，否则0
    public int checkFourOfAKind(int pIdx) {
        int ret = 0, idx = 0;
        // Since the ranks are sorted, a four of a kind must start at one of the first four
        // positions.
        for (int i = 0; i < 4; i++) {
            idx = 1;
            // idx counts the card itself plus every later card of the same rank.
            for (int j = 1; j < 7 - i; j++) { if (players[pIdx].holdFlags[i] % 13 == players[pIdx].holdFlags[i + j] % 13) idx++; }
            if (idx == 4) {
                int k = 0;
                for (int j = 0; j < 7; j++) { if (players[pIdx].holdFlags[i] % 13 == players[pIdx].holdFlags[j] % 13) { players[pIdx].faceCounts[k] = players[pIdx].holdFlags[j]; k++; } }
                // Among the first five sorted cards at least one differs from the four, and the
                // first such card is the highest remaining one; it becomes the kicker in
                // faceCounts[4].
                for (int j = 0; j < 5; j++) { if (players[pIdx].holdFlags[i] % 13 != players[pIdx].holdFlags[j] % 13) { players[pIdx].faceCounts[4] = players[pIdx].holdFlags[j]; ret = 110; break; } }
                break;
            }
        }
        return ret;
    }

}
