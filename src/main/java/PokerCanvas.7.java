import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class PokerCanvas extends FullCanvas implements Runnable
{

    /**
     * There are 8 names, matching the lengths of defensePower and counts.
     */
    public String[] countryNames = {"牌国", "美国", "法国", "英国", "德国", "加拿大", "日本", "俄罗斯"};

    public int[] defensePower = new int[8];

    public int[] counts = new int[8];

    public int cursor = 0;

    public int screen = 0;

    public int flag2 = 1;

    public int limit = 100;

    public int counterW = 0;

    public int counterU;

    public int eventCount = 0;

    public Graphics screenGraphics = null;

    public Graphics graphics = null;

    public RecordStore recordStore = null;

    public int width;

    public int height;

    public int centerX;

    public int centerY;

    public int busy = 0;

    public Font font = Font.getDefaultFont();

    public boolean paused = false;

    public Image background = null;

    public Image[] images = new Image[20];

    public Image[] cardImages = new Image[30];

    public Image[] suitImages = new Image[5];

    public Image[] buttonImages2 = new Image[3];

    public Image logoImage;

    public int actionCount = 0;

    public int[] bonusLevels = new int[4];

    public int[] chips = new int[4];

    public int[] playerStakes = new int[4];

    public int[] stepX = new int[4];

    public int[] stepY = new int[4];

    public GameState[] players = new GameState[4];

    public int activeSeat;

    public int roundCount;

    public int[] betOptions = new int[6]; // 定义投注选项数组

    public int choice; // 定义选择变量

    public long elapsed = 0L;

    public long funds = 30000000L;

    public long frameDelayMs = 50L;

    public Random random = null;

    public int[] counters = new int[5];

    public long blinkCounter;

    public int animFrame;

    public int selection;

    public int frame = 3;

    public byte[] noteDataA = {2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0};

    public byte[] noteDataB = {2, 74, 58, 64, 4, 0, 23, 32, -125, 20, 53, 67, -108, 73, 26, 19, -95, 122, 16, -127, -118, 0, 0};

    /**
     * animFrame picks one of 8 pages, 0 to 7. Each page takes its x from the width of one of its
     * own strings, so all of its lines share a left edge.
     */
    public void drawRules() {
        if (this.animFrame == 0) {
            this.graphics.drawString("赢得七张牌最", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY - 28, 20);
            this.graphics.drawString("高组合得分的", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY - 13, 20);
            this.graphics.drawString("玩家会在游戏", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY + 2, 20);
            this.graphics.drawString("中胜出，组合", (this.width - this.font.stringWidth("赢得七张牌最")) / 2, this.centerY + 17, 20);
        } else if (this.animFrame == 1) {
            this.graphics.drawString("的排序是：", (this.centerX - 4) / 2 + 15, this.centerY - 48, 20);
            this.graphics.drawString("1.同花大顺", (this.centerX - 6) / 2 + 15, this.centerY - 33, 20);
            this.graphics.drawString("2.同花顺", (this.centerX - 6) / 2 + 15, this.centerY - 18, 20);
            this.graphics.drawString("3.四张牌", (this.centerX - 6) / 2 + 15, this.centerY - 3, 20);
            this.graphics.drawString("4.满堂红", (this.centerX - 6) / 2 + 15, this.centerY + 12, 20);
            this.graphics.drawString("5.山脉", (this.centerX - 6) / 2 + 15, this.centerY + 27, 20);
        } else if (this.animFrame == 2) {
            this.graphics.drawString("6.同花", (this.centerX - 6) / 2 + 15, this.centerY - 48, 20);
            this.graphics.drawString("7.顺子", (this.centerX - 6) / 2 + 15, this.centerY - 33, 20);
            this.graphics.drawString("8.三张牌", (this.centerX - 6) / 2 + 15, this.centerY - 18, 20);
            this.graphics.drawString("9.两对", (this.centerX - 6) / 2 + 15, this.centerY - 3, 20);
            this.graphics.drawString("10.一对", (this.centerX - 6) / 2 + 15, this.centerY + 12, 20);
            this.graphics.drawString("11.散牌", (this.centerX - 6) / 2 + 15, this.centerY + 27, 20);
        } else if (this.animFrame == 3) {
            this.graphics.drawString("四个玩家会", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("参与游戏，", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("需要赢得游", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("戏使国防力", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("量变成世界", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("最强。如果", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 27, 20);
            this.graphics.drawString("你想增强国", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY + 42, 20);
        } else if (this.animFrame == 4) {
            this.graphics.drawString("防，在菜单", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("中选择国家 ", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("信息并购买", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("武器。 ", (this.width - this.font.stringWidth("四个玩家会")) / 2, this.centerY - 3, 20);
        } else if (this.animFrame == 5) {
            this.graphics.drawString("*下赌注*", this.centerX, this.centerY - 48, 17);
            this.graphics.drawString("如果轮到移", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("动你了，赌", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("注窗口就会", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("出现，你可", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("以通过方向", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 27, 20);
            this.graphics.drawString("键选择。", (this.width - this.font.stringWidth("注窗口就会")) / 2, this.centerY + 42, 20);
        } else if (this.animFrame == 6) {
            this.graphics.drawString("在游戏过程中用", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("方向键或2，4，", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 33, 20);
            this.graphics.drawString("6，8键移动光标", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 18, 20);
            this.graphics.drawString("，翻页或者查看", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 3, 20);
            this.graphics.drawString("玩家信息。在游", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY + 12, 20);
            this.graphics.drawString("戏过程用确认键", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY + 27, 20);
        } else if (this.animFrame == 7) {
            this.graphics.drawString("或5键确认或者", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 48, 20);
            this.graphics.drawString("选择。", (this.width - this.font.stringWidth("过程中移动光标")) / 2, this.centerY - 33, 20);
        }
        this.graphics.drawString("返回", 150, 190, 0);
    }

    /**
     * Back and confirm both leave to screen 29 and drop images[6] and images[7]. Left and right
     * turn the page, wrapping within 0..7.
     */
    public void onRulesKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.images[6] = null;
                this.images[7] = null;
                System.gc();
                this.flag2 = 1;
                this.screen = 29;
                return;
            case -5:
            case 53:
                this.images[6] = null;
                this.images[7] = null;
                System.gc();
                this.flag2 = 1;
                this.screen = 29;
                return;
            case -4:
            case 54:
                this.animFrame++;
                if (this.animFrame > 7)
                    this.animFrame = 0;
                return;
            case -3:
            case 52:
                this.animFrame--;
                if (this.animFrame < 0)
                    this.animFrame = 7;
                return;
            default:
                return;
        }
    }

    /**
     * Requires random and every players entry to be non-null. Each call takes 50 from funds.
     */
    public void initRound() {
        this.counters[0] = 0;

        for (int i = 0; i < 4; i++) {
            this.bonusLevels[i] = 0;
            // chips and playerStakes hold the landing x and y of each seat's card, in 52..123 and
            // 65..129. The % runs before abs, so abs only ever sees values from -71 to 71.
            this.chips[i] = Math.abs(this.random.nextInt() % 72) + 52;
            this.playerStakes[i] = Math.abs(this.random.nextInt() % 65) + 65;
            this.players[i].startTime += this.frameDelayMs;
        }
        this.funds -= 50L;
        this.elapsed = this.frameDelayMs * 4L;
        // Each step is one fifth of the distance from the seat's start point to its landing point.
        // For example, a landing x of 100 from start 20 gives a step of 16. The division
        // truncates, so after five steps the moving card can stop up to 4 px short. drawTable then
        // stamps the card at the exact landing point.
        this.stepX[0] = (this.chips[0] - (this.centerX + 20)) / 5;
        this.stepY[0] = (this.playerStakes[0] - (this.height - 20)) / 5;
        this.stepX[1] = (this.chips[1] - 20) / 5;
        this.stepY[1] = (this.playerStakes[1] - this.centerY) / 5;
        this.stepX[2] = (this.chips[2] - this.centerX) / 5;
        this.stepY[2] = (this.playerStakes[2] - 20) / 5;
        this.stepX[3] = (this.chips[3] - (this.width - 20)) / 5;
        this.stepY[3] = (this.playerStakes[3] - this.centerY) / 5;
        this.screen = 15;
    }

    public void drawTable() {
        this.graphics.drawImage(this.background, 0, 0, 20);
        drawScores();
        // The start points here must match the ones used for the steps in initRound.
        this.graphics.drawImage(this.cardImages[2], this.centerX + this.stepX[0] * this.counters[0] + 20, this.height - 20 + this.stepY[0] * this.counters[0], 17);
        this.graphics.drawImage(this.cardImages[2], 20 + this.stepX[1] * this.counters[0], this.centerY + this.stepY[1] * this.counters[0], 17);
        this.graphics.drawImage(this.cardImages[2], this.centerX + this.stepX[2] * this.counters[0], 20 + this.stepY[2] * this.counters[0], 17);
        this.graphics.drawImage(this.cardImages[2], this.width - 20 + this.stepX[3] * this.counters[0], this.centerY + this.stepY[3] * this.counters[0], 17);
        if (this.screen == 15)
            this.counters[0]++;
        // counters[0] reaches 6 after five steps on screen 15. The cards are then stamped at their
        // exact landing points and play moves to screen 16.
        if (this.counters[0] > 5) {
            for (int i = 0; i < 4; i++)
                this.screenGraphics.drawImage(this.cardImages[2], this.chips[i], this.playerStakes[i], 17);
            resetCounters();
        }
        if (this.busy == 0)
            drawMenuBar();
    }

    public void drawScores() {
        this.graphics.drawImage(this.cardImages[25], 20, 48, 20);
        this.graphics.drawImage(this.cardImages[26], 76, 140, 20);
        drawDigit(0, 105, 50);
        drawDigit(10, 153, 143);
        // the last digit is always drawn as 0 above, the loops draw the higher ones
        String string3 = Long.toString(this.elapsed);
        int counter1 = string3.length();
        long i = 10L;
        // Starts at the tens digit, so the ones digit of elapsed is never read. Digit k sits 6 px
        // further left, plus 1 px for every third digit. For example, k=3 gives x = 105-18-1 = 86.
        for (int i4 = 1; i4 < counter1; i4++) {
            int n = (int) (this.elapsed / i % 10L);
            i *= 10L;
            drawDigit(n, 105 - 6 * i4 - i4 / 3, 50);
        }
        String string4 = Long.toString(this.funds);
        counter1 = string4.length();
        i = 10L;
        for (int i4 = 1; i4 < counter1; i4++) {
            int n = (int) (this.funds / i % 10L);
            i *= 10L;
            // Adds 10 to pick the small-digit strip. The extra (k/3)*2 px opens a gap every three
            // digits. For example, k=3 gives x = 153-15-2 = 136.
            drawDigit(10 + n, 153 - 5 * i4 - i4 / 3 * 2, 143);
        }
        if (this.busy == 0)
            drawMenuBar();
    }

    /**
     * counters[0] and counters[1] both restart, so updateGame begins at step 0 for the first seat
     * of the pass.
     */
    public void resetCounters() {
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 16;
    }

    // draws one 30x40 card cut out of the strip of its suit
    public void drawCard(Graphics t, int i, int s, int m) {
        t.setClip(s, m, 30, 40);
        t.drawImage(this.suitImages[i / 13], s - i % 13 * 30, m, 20);
        t.setClip(0, 0, this.width, this.height);
    }

    /**
     * Values 0 to 9 come from buttonImages2[0] as 5x9 digits. Values 10 to 19 come from
     * buttonImages2[1] as 4x6 digits. For example, 13 clips 4x6 and shifts the strip left by 12.
     */
    public void drawDigit(int i, int n, int s) {
        this.graphics.setClip(n, s, i / 10 == 0 ? 5 : 4, i / 10 == 0 ? 9 : 6);
        this.graphics.drawImage(this.buttonImages2[i / 10], n - i % 10 * (i / 10 == 0 ? 5 : 4), s, 20);
        this.graphics.setClip(0, 0, this.width, this.height);
    }

    public void drawPanel2(int n, int i) {
        // The outer rect covers 67x14 pixels. Each height-1 rect covers two rows, which gives the
        // 2 px stripes.
        this.graphics.setColor(0, 0, 170);
        this.graphics.drawRect(n, i, 66, 13);
        this.graphics.setColor(255, 255, 255);
        this.graphics.drawRect(n + 1, i + 1, 64, 11);
        this.graphics.setColor(36, 0, 85);
        this.graphics.drawRect(n + 2, i + 2, 62, 9);
        this.graphics.setColor(146, 36, 170);
        this.graphics.drawRect(n + 3, i + 3, 60, 1);
        this.graphics.setColor(182, 73, 170);
        this.graphics.drawRect(n + 3, i + 5, 60, 1);
        this.graphics.setColor(146, 36, 170);
        this.graphics.drawRect(n + 3, i + 7, 60, 1);
        this.graphics.setColor(109, 36, 170);
        this.graphics.drawRect(n + 3, i + 9, 60, 1);
    }

    /**
     * i == 0 draws the seat's payouts[actionCount] face-up, and any other value draws card 52.
     * Seat 0 and seat 2 fan 10 px to the right; seat 1 and seat 3 fan 11 px downward.
     */
    public void drawHand(int n, int i) {
        switch (n) {
            case 0:
                if (i == 0)
                    drawCard(this.screenGraphics, this.players[0].payouts[this.actionCount], 55 + 10 * this.actionCount, 167);
                else
                    drawCard(this.screenGraphics, 52, 55 + 10 * this.actionCount, 167);
                break;
            case 1:
                if (i == 0)
                    drawCard(this.screenGraphics, this.players[1].payouts[this.actionCount], 0, 73 + 11 * this.actionCount);
                else
                    drawCard(this.screenGraphics, 52, 0, 73 + 11 * this.actionCount);
                break;
            case 2:
                if (i == 0)
                    drawCard(this.screenGraphics, this.players[2].payouts[this.actionCount], 31 + 10 * this.actionCount, 0);
                else
                    drawCard(this.screenGraphics, 52, 31 + 10 * this.actionCount, 0);
                break;
            case 3:
                if (i == 0)
                    drawCard(this.screenGraphics, this.players[3].payouts[this.actionCount], 146, 30 + 11 * this.actionCount);
                else
                    drawCard(this.screenGraphics, 52, 146, 30 + 11 * this.actionCount);
                break;
        }
    }

    public void updateGame() {
        // The seat to act rotates from activeSeat. counters[1] counts how many of the four seats
        // this pass has handled, and counters[0] is the animation step for that seat's card.
        int n = (this.activeSeat + this.counters[1]) % 4;
        // A seat whose ready flag is set gets no card animation. It still counts toward the four
        // seats, so the pass ends at the same point.
        if (this.players[n].ready) {
            this.counters[1]++;
            if (this.counters[1] > 3) {
                this.actionCount++;
                this.counters[1] = 0;
                if (this.actionCount == 3) {
                    startSelection();
                } else if (this.actionCount > 3 && this.actionCount < 7) {
                    endRound();
                } else if (this.actionCount == 7) {
                    if (!this.players[0].ready)
                        resetIntro();
                    else
                        endRound();
                }
            }
        } else {
            if (this.screen == 16)
                this.counters[0]++;
            // Steps 0 to 2 animate a card back moving from the centre toward the seat. Step 3
            // places the card in the seat's hand and moves on to the next seat.
            if (this.counters[0] == 3) {
                playSound(16, this.frame);
                // Cards dealt before the choice (actionCount 0 to 2) and the last card (6) go down
                // face-down. Cards 3 to 5 go face-up.
                if (this.actionCount < 3) {
                    drawHand(n, 1);
                } else if (this.actionCount > 2 && this.actionCount < 6) {
                    drawHand(n, 0);
                } else if (this.actionCount == 6) {
                    drawHand(n, 1);
                }
                this.graphics.drawImage(this.background, 0, 0, 20);
                drawScores();
                this.counters[1]++;
                this.counters[0] = 0;
                // This advancement logic repeats the one in the ready branch above. Both must stay
                // in step: 3 opens the choice screen, 4 to 6 end the round, and 7 either resets or
                // ends it depending on seat 0.
                if (this.counters[1] > 3) {
                    this.actionCount++;
                    this.counters[1] = 0;
                    if (this.actionCount == 3) {
                        startSelection();
                    } else if (this.actionCount > 3 && this.actionCount < 7) {
                        endRound();
                    } else if (this.actionCount == 7) {
                        if (!this.players[0].ready)
                            resetIntro();
                        else
                            endRound();
                    }
                }
            } else if (this.counters[0] < 3) {
                this.graphics.drawImage(this.background, 0, 0, 20);
                drawScores();
                switch (n) {
                    case 0:
                        // The -15/-20 offsets centre the 30x40 card on the point. Seats 0 and 2
                        // move mostly vertically, 25 px per step; seats 1 and 3 move mostly
                        // horizontally.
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
        if (this.busy == 0) {
            this.graphics.setColor(16777215);
            this.graphics.drawString("菜单", 5, 190, 0);
            this.graphics.drawString("暂停", 150, 190, 0);
        }
    }

    public void startSelection() {
        this.selection = 1;
        this.counterW = 0;
        this.screen = 17;
    }

    public void drawSelection() {
        this.graphics.drawImage(this.background, 0, 0, 20);
        drawScores();
        drawWoodFrame(130, 60);
        drawCard(this.graphics, this.players[0].payouts[0], this.centerX - 50, this.centerY - 20);
        drawCard(this.graphics, this.players[0].payouts[1], this.centerX - 15, this.centerY - 20);
        drawCard(this.graphics, this.players[0].payouts[2], this.centerX + 20, this.centerY - 20);
        // The cursor steps 35 px per selection, the same spacing as the three cards above it.
        this.graphics.drawImage(this.cardImages[16], this.centerX - 20 + 35 * this.selection, this.centerY + 15, 17);
    }

    /**
     * Key codes -6/-7 are the soft keys, and -3/-4/-5 are left, right and fire. 52, 53 and 54 are
     * the number keys 4, 5 and 6.
     */
    public void onGameKey(int keyCode) {
        if (this.counterW == 1)
            return;
        switch (keyCode) {
            case -7:
                // The right soft key toggles pause. busy also hides the menu bar while it is 1.
                if (this.busy == 1) {
                    this.busy = 0;
                    this.paused = false;
                    return;
                }
                this.busy = 1;
                this.paused = true;
                break;
            case -6:
                openMenu();
                break;
            case -5:
            case 53:
                playSound(14, this.frame);
                confirmSelection();
                break;
            case -4:
            case 54:
                playSound(13, this.frame);
                // The selection wraps within 0..2, one value for each of the three offered cards.
                this.selection++;
                if (this.selection > 2)
                    this.selection = 0;
                break;
            case -3:
            case 52:
                playSound(13, this.frame);
                this.selection--;
                if (this.selection < 0)
                    this.selection = 2;
                break;
            default:
                break;
        }
    }

    public void confirmSelection() {
        // Blocks onGameKey until startSelection clears it, so a second confirm cannot shuffle the
        // payouts again.
        this.counterW = 1;
        // Moves the chosen card into hand[0] and shifts the other two down. The chosen card ends
        // up in payouts[2]. For example, [a,b,c] with selection 0 becomes hand[0]=a and payouts
        // [b,c,a]. Selection 2 leaves payouts as they are.
        if (this.selection == 0) {
            this.players[0].hand[0] = this.players[0].payouts[0];
            this.players[0].payouts[0] = this.players[0].payouts[1];
            this.players[0].payouts[1] = this.players[0].payouts[2];
            this.players[0].payouts[2] = this.players[0].hand[0];
        } else if (this.selection == 1) {
            this.players[0].hand[0] = this.players[0].payouts[1];
            this.players[0].payouts[1] = this.players[0].payouts[2];
            this.players[0].payouts[2] = this.players[0].hand[0];
        } else {
            this.players[0].hand[0] = this.players[0].payouts[2];
        }
        drawCard(this.screenGraphics, this.players[0].payouts[0], 55, 167);
        drawCard(this.screenGraphics, this.players[0].payouts[1], 65, 167);
        // drawHand reads payouts[actionCount] and places it at slot actionCount. Setting 2 here
        // draws every seat's third card face-up before actionCount moves on to 3.
        this.actionCount = 2;
        for (int i = 0; i < 4; i++)
            drawHand(i, 0);
        this.actionCount = 3;
        decideWinner();
        resetCounters();
    }

    /**
     * choice, counters[2] and counters[3] restart for screen 18. resetRound and decideWinner run
     * first.
     */
    public void endRound() {
        resetRound();
        decideWinner();
        this.choice = 0;
        this.counters[2] = 0;
        this.counters[3] = 0;
        this.screen = 18;
    }

}
