import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas for a four-seat card game; handRanks, players, playerStakes and bonusLevels
 * are all indexed by seat 0 to 3.
 */
public class PokerCanvas extends FullCanvas implements Runnable {
    public RecordStore recordStore = null;
    
    public String[] menuItems = { 
        "游戏开始", 
        "国家信息", 
        "帮助",
        "关于",
        "游戏设置",
        "游戏结束" 
    };
    
    public int[] defensePower = new int[8];
    public int cursor = 0;
    public int screen = 0;
    public int count = 0;
    public int flag2 = 1;
    public int eventCount = 0;
    public Graphics screenGraphics = null;
    public Graphics graphics = null;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public int busy = 0;
    public Image background = null;
    public Image[] images = new Image[20];
    public Image[] cardImages = new Image[30];
    public Image[] buttonImages2 = new Image[3];
    
    public int actionCount = 0;
    public int[] handRanks = new int[4];
    public int[] bonusLevels = new int[4];
    public int[] playerStakes = new int[4];
    public GameState[] players = new GameState[4];

    public int activeSeat;
    public int raiseCount;
    public long elapsed = 0L;
    public long roundPot;
    public long carryOver;
    public Random random = null;
    public int[] counters = new int[5]; // 动画计数，对话框中也用作选择项
    public long blinkCounter; // 闪烁效果计数器

    public int menuIndex;
    public int selection;
    public int gamePhase = 0;
    public byte[] clipDeal =
		new byte [] { 2, 74, 58, 64, 4, 0, 17, 32, 78, 4, 32, -125, 80, 33, 4, -111, -128, 0 };
    public byte[] clipWin =
		new byte[] { 2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0 };
    public byte[] alertSound =
		new byte[] { 2, 74, 58, 64, 4, 0, 31, 28, 78, 4, 24, -125, -112, 32, -61, 16, 33, 2, -48, 32, -62, 16, 39, 2,
			 12, 33, 2, 40, 0 };
    public byte[] clipBlind =
        new byte [] { 2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0 };

    // 比较两名玩家的牌，返回牌较大一方的座位号
    public int compareHands(int first, int second) {
        // Every branch assigns one of the two seats, so -1 is never returned.
        int winner = -1;
        // Different handRanks are decided by the larger value alone; equal ranks go to
        // rank-specific tie-breaks on cards[i] % 13, the point within 13.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 110) {
                // Only the cards[0] point is compared for this rank; an equal point gives the win
                // to second.
                if (players[first].cards[0] % 13 > players[second].cards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (handRanks[first] == 105) {
                if (players[first].cards[0] % 13 > players[second].cards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (handRanks[first] == 104) {
                if (players[first].cards[0] % 13 == players[second].cards[0] % 13) {
                    if (players[first].cards[2] % 13 == players[second].cards[2] % 13) {
                        // Equal points on both compared cards: the raw card value decides, so 14
                        // beats 1 although both are point 1. Equal raw values go to second.
                        if (players[first].cards[0] > players[second].cards[0]) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                    } else if (players[first].cards[2] % 13 > players[second].cards[2] % 13) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].cards[0] % 13 > players[second].cards[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else {
                if (handRanks[first] != 103) {
                    // 逐张比较点数，点数全同时比较首张牌
                    int k = 0;
                    // Only cards[0] to cards[3] are compared; anything past index 3 never affects
                    // the result.
                    while (k < 4) {
                        if (players[first].cards[k] % 13 == players[second].cards[k] % 13) {
                            k++;
                            continue;
                        }
                        if (players[first].cards[k] % 13 > players[second].cards[k] % 13) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                        break;
                    }
                    if (winner == -1) {
                        if (players[first].cards[0] > players[second].cards[0]) {
                            return first;
                        }
                        winner = second;
                    }
                    return winner;
                }
                // For rank 103 the order is cards[0], cards[2], then cards[3]; cards[1] is
                // skipped, and the raw cards[2] settles a full tie.
                if (players[first].cards[0] % 13 == players[second].cards[0] % 13) {
                    if (players[first].cards[2] % 13 == players[second].cards[2] % 13) {
                        if (players[first].cards[3] % 13 == players[second].cards[3] % 13) {
                            if (players[first].cards[2] > players[second].cards[2]) {
                                winner = first;
                            } else {
                                winner = second;
                            }
                        } else if (players[first].cards[3] % 13 > players[second].cards[3] % 13) {
                            winner = first;
                        } else {
                            winner = second;
                        }
                    } else if (players[first].cards[2] % 13 > players[second].cards[2] % 13) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].cards[0] % 13 > players[second].cards[0] % 13) {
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
        // Only per-round betting flags are cleared; totalBet, folded, strategy, elapsed and
        // roundPot carry over. With turns back at 0, the next decideAction picks a new strategy
        // unless it is 5.
        for (int k = 0; k < 4; k++) {
            players[k].canRaise = 1;
            players[k].canContinue = 1;
            players[k].canOpen = 1;
            players[k].acted = 0;
            players[k].turns = 0;
            players[k].owed = 0L;
        }
        raiseCount = 0;
    }

    // 电脑玩家决定本次动作（5 为放弃），并结算下注
    public int decideAction(int seat) {
        int action = -1;
        players[seat].turns++;
        // A seat loses canContinue on its third turn, or on its second when actionCount is 4.
        if (players[seat].turns == 3) {
            players[seat].canContinue = 0;
        }
        if (actionCount == 4 && players[seat].turns == 2) {
            players[seat].canContinue = 0;
        }
        // A strategy is picked only on a seat's first turn and kept for its later turns. Strategy
        // 5 is never replaced here, and an actionCount outside 4 to 7 keeps the previous strategy.
        if (players[seat].turns == 1 && players[seat].strategy != 5) {
            switch (actionCount) {
                case 4:
                    // Math.abs of nextInt() % n falls in 0 to n-1, so this is a one-in-three roll.
                    if (Math.abs(random.nextInt() % 3) == 0) {
                        players[seat].strategy = 4;
                        break;
                    }
                    players[seat].strategy = 3;
                    break;
                case 5:
                    {
                        int rivals = 0;
                        for (int k = 0; k < 4; k++) {
                            // Counts every other seat holding rank 105, whether folded or not.
                            if (handRanks[k] == 105 && k != seat) {
                                rivals++;
                            }
                        }
                        // Three bands of bestRank: below 104, 104 to 107, and 108 or more; higher
                        // bands roll higher strategy numbers.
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
                            int roll = Math.abs(random.nextInt() % 7);
                            if (roll > 3) {
                                players[seat].strategy = 4;
                            } else if (roll > 0) {
                                players[seat].strategy = 3;
                            } else {
                                players[seat].strategy = 2;
                            }
                        }
                        // A rank-105 rival overrides the band result: strategy 1 or 2 when
                        // bestRank is at least 105, otherwise 0 or 1.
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
                            // cards[0] point is higher, and every same-rank opponent adds to
                            // equal.
                            if (!players[k].folded && handRanks[k] >= players[seat].bestRank && k != seat) {
                                if (handRanks[k] == players[seat].bestRank) {
                                    if (players[k].cards[0] % 13 > players[seat].bestCards[0] % 13) {
                                        stronger++;
                                    }
                                    equal++;
                                } else {
                                    stronger++;
                                }
                            }
                        }
                        if (stronger > 0) {
                            if (players[seat].bestRank >= 104) {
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
                            // Same test as case 6; any stronger opponent sets strategy 0.
                            if (!players[k].folded && handRanks[k] >= players[seat].bestRank && k != seat) {
                                if (handRanks[k] == players[seat].bestRank) {
                                    if (players[k].cards[0] % 13 > players[seat].bestCards[0] % 13) {
                                        stronger++;
                                    }
                                } else {
                                    stronger++;
                                }
                            }
                        }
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
        switch (players[seat].strategy) {
            case 0:
                if (players[seat].canOpen == 1) {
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
                if (players[seat].canRaise == 1) {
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
                // With neither opening nor raising open to the seat, strategy 0 always folds.
                action = 5;
                break;
            case 1:
                if (players[seat].canOpen == 1) {
                    if (Math.abs(random.nextInt() % 5) > 1) {
                        action = 0;
                        break;
                    }
                    action = 1;
                    break;
                }
                if (players[seat].canRaise == 1) {
                    if (Math.abs(random.nextInt() % 5) > 1) {
                        action = 2;
                        break;
                    }
                    action = 1;
                    break;
                }
                // With no open or raise left, this strategy folds once more than two raises have
                // been made since resetBets.
                if (raiseCount > 2) {
                    action = 5;
                    break;
                }
                action = 2;
                break;
            case 2:
                {
                    if (players[seat].canOpen == 1) {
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
                    if (players[seat].canRaise == 1) {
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
                    if (players[seat].canContinue == 1) {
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
                if (players[seat].canRaise == 1) {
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
                if (players[seat].canContinue == 1) {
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
                if (players[seat].canContinue == 1) {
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
                if (players[seat].canOpen == 1) {
                    action = 1;
                    break;
                }
                if (players[seat].canRaise == 1) {
                    action = 1;
                    break;
                }
                if (players[seat].canContinue == 1) {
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
        // Any amount still owed is paid before a new open or raise adds to owed, so the call and
        // the raise are settled separately. Only a fold (5) skips payment; a strategy outside 0 to
        // 6 leaves action at -1, which still pays.
        if (action != 5) {
            elapsed += players[seat].owed;
            players[seat].totalBet += players[seat].owed;
            roundPot += players[seat].owed;
        }
        // After an action 0 nobody can open any more, every seat counts as having acted, and the
        // actor itself cannot continue.
        if (action == 0) {
            for (int k = 0; k < 4; k++) {
                players[k].canOpen = 0;
                players[k].acted = 1;
            }
            players[seat].canContinue = 0;
        } else if (action == 1) {
            for (int k = 0; k < 4; k++) {
                players[k].canOpen = 0;
                players[k].canRaise = 0;
                players[k].acted = 1;
                // Everyone owes the 50 opening bet; the actor pays it directly below instead of
                // through owed.
                players[k].owed = 50L;
            }
            elapsed += 50L;
            players[seat].totalBet += 50L;
            roundPot = 50L;
        } else if (action == 2) {
            players[seat].canRaise = 0;
            players[seat].canContinue = 0;
        } else if (action == 4 || action == 3) {
            // 加注额为当前总额的一半或四分之一，取整到 10
            long raise;
            if (action == 4) {
                raise = elapsed >> 1;
            } else {
                raise = elapsed >> 2;
            }
            // Rounds down to a multiple of 10. Example: elapsed 370 gives 185, so 180, for action
            // 4 and 92, so 90, for action 3. Below elapsed 40, action 3 gives 0, yet raiseCount
            // still goes up.
            long amount = raise / 10L * 10L;
            // Every seat, the actor included, is marked as owing the raise; the actor pays it just
            // below and its owed is cleared at the end.
            for (int k = 0; k < 4; k++) {
                players[k].canOpen = 0;
                players[k].canRaise = 0;
                players[k].acted = 1;
                players[k].owed += amount;
            }
            elapsed += amount;
            players[seat].totalBet += amount;
            roundPot += amount;
            raiseCount++;
        }
        // The acting seat also had its owed raised in the loops above; zeroing it here, after it
        // paid, keeps it from being charged that amount again on its next turn.
        players[seat].owed = 0L;
        return action;
    }

    /**
     * Empty overrides: nothing is paused or resumed when the canvas is hidden or shown.
     */
    public void showNotify() {
    }

    public void hideNotify() {
    }

    public void startLoading() {
    	this.loadStageImages(0);
        // Both counters must start at 0 for drawLoading's frame count to begin fresh.
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 1;
    }
    public void drawLoading() {
        // The fade value climbs 30 per frame and is held at 256 once past 250, on the ninth frame;
        // every later frame bumps counters[1]. So counters[1] is 2 on the tenth frame and 3 on the
        // eleventh.
        this.counters[0] += 30;
        if (this.counters[0] > 250) {
            this.counters[0] = 256;
            ++this.counters[1];
        }

        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, this.width, this.height);
        this.graphics.setColor(16777215);
        this.graphics.drawString("..读取中..", 88, 94, 17);
        if (this.counters[1] == 2) {
        	// Drawn once into the off-screen graphics; the reference is then dropped so the image
        	// can be collected.
        	this.screenGraphics.drawImage(this.cardImages[0], 0, 0, 20);
        	this.cardImages[0] = null;
            System.gc();
        } else if (this.counters[1] == 3) {
            // startPlaying sets screen to 3 straight away, replacing this value.
            this.screen = 30;
            this.startPlaying();
        }
    }

    public void startPlaying() {
    	this.loadStageImages(1);
        this.counters[0] = 0;
        this.flag2 = 1;
        this.screen = 3;
    }

    //标题画面，淡入完成后闪烁提示按任意键
    public void drawPressAnyKey() {
        this.counters[0] += 30;
        if (this.counters[0] > 250) {
            this.counters[0] = 256;
            ++this.counters[1];
        }
    	this.graphics.drawImage(this.background, 0, 0,Graphics.TOP|Graphics.LEFT);
    	this.graphics.drawImage(this.cardImages[1], this.width, 0, Graphics.RIGHT|Graphics.TOP);
        this.graphics.drawImage(this.images[1], 0, this.height - 82,( Graphics.TOP | Graphics.LEFT) );
        this.graphics.drawImage(this.images[4], this.width - 2, 2,( Graphics.RIGHT | Graphics.TOP ));

        // The prompt shows only after the fade is held at 256 and on odd blinkCounter values,
        // which makes it blink.
        if (this.counters[0] == 256 && this.blinkCounter % 2L == 1L) {
            drawOutlinedText("按任意键", this.centerX, this.height - 70, false, 17);
        }
    }

    //进入菜单界面
    public void enterMenu(int n) {
    	// flag2 = 1 makes drawMainMenu repaint the background on its next frame only.
    	this.flag2 = 1;
    	this.eventCount = 0;
        // Any n other than 1 keeps the previous menuIndex, so the cursor stays where it was.
        if (n == 1) {
            this.menuIndex = 0;
        }

        this.count = 0;
        this.counters[0] = 0;
        this.counters[1] = 0;
        this.screen = 4;
    }

    public void drawPanel(int height2) {
        // n is the panel top, where the header image sits, and n2 the bottom border. Example:
        // centerY 100, height2 4: n = 100 - 25 - 10 = 65, the white body spans 77 to 121, and n2 =
        // 117.
        int n = this.centerY - (height2 + 1) * 5 - 10;
        int n2 = n + 12 + height2 * 10;
        this.graphics.setColor(255, 255, 255);
        // The body runs from centerX - 69 to centerX + 67; each side border is two green lines
        // with a yellow one between.
        this.graphics.fillRect(this.centerX - 69, n + 12, 137, height2 * 10 + 5);
        this.graphics.drawImage(this.cardImages[11], this.centerX, n, Graphics.TOP | Graphics.HCENTER);
        this.graphics.setColor(73, 109, 0);
        this.graphics.drawLine(this.centerX - 68, n2, this.centerX + 67, n2);
        this.graphics.drawLine(this.centerX - 68, n2 + 2, this.centerX + 67, n2 + 2);
        this.graphics.drawLine(this.centerX - 70, n + 14, this.centerX - 70, n2 - 5);
        this.graphics.drawLine(this.centerX - 68, n + 14, this.centerX - 68, n2 - 5);
        this.graphics.drawLine(this.centerX + 69, n + 14, this.centerX + 69, n2 - 5);
        this.graphics.drawLine(this.centerX + 67, n + 14, this.centerX + 67, n2 - 5);
        this.graphics.setColor(219, 219, 0);
        this.graphics.drawLine(this.centerX - 68, n2 + 1, this.centerX + 67, n2 + 1);
        this.graphics.drawLine(this.centerX - 69, n + 14, this.centerX - 69, n2 - 5);
        this.graphics.drawLine(this.centerX + 68, n + 14, this.centerX + 68, n2 - 5);
        this.graphics.drawImage(this.cardImages[13], this.centerX - 70, n2 - 5, Graphics.TOP | Graphics.LEFT);
        this.graphics.drawImage(this.cardImages[14], this.centerX + 70, n2 - 5, Graphics.TOP | Graphics.RIGHT);
    }

    public void drawMainMenu() {
    	// The background is drawn only on the first frame after flag2 is set; later frames draw
    	// the menu over what is already on screen.
    	if (this.flag2 == 1){
	        this.graphics.drawImage(this.background, 0, 0, Graphics.TOP|Graphics.LEFT);
	        this.graphics.drawImage(this.cardImages[1], this.width, 0, Graphics.RIGHT|Graphics.TOP);
	    	this.flag2 = 0;
    	}
        int i = 0;
        
        //绘制菜单项
        for (i = 0; i < 6; i++) {
            // Each call resets the color to black, so outlines from the second item on are black;
            // the first item's outline takes whatever color was current. The 确定 label below is
            // black for the same reason.
            drawOutlinedText(menuItems[i], 5, 70 + i * 19, false, 20);
        }
        
        // 绘制带描边的选中的选项 (红色)
        drawOutlinedText(menuItems[menuIndex], 5, 70 + menuIndex * 19, true, 20);
        //绘制'确定'
        this.graphics.drawString("确定", 5, 190, 0);
	        if (this.count == 1) {
	            this.graphics.setColor(0, 71, 0);
	            this.graphics.fillRoundRect(this.centerX - 40, this.centerY - 30, 80, 54, 10, 10);
	            this.graphics.setColor(143, 255, 0);
	            this.graphics.fillRoundRect(this.centerX - 39, this.centerY - 29, 78, 52, 10, 10);
	            this.graphics.setColor(0, 0, 0);
	            this.graphics.fillRoundRect(this.centerX - 38, this.centerY - 28, 76, 50, 10, 10);
	            this.graphics.setColor(143, 255, 0);
	            // loadGame() runs on every frame while the dialog is open; a true result shows the
	            // three-entry layout with 继续.
	            if (this.loadGame()) {
	                this.graphics.drawString("继续", this.centerX, this.centerY - 24, 17);
	                this.graphics.drawString("新游戏", this.centerX, this.centerY - 9, 17);
	                this.graphics.drawString("返回", this.centerX, this.centerY + 6, 17);
	            } else {
	                this.graphics.drawString("新游戏", this.centerX, this.centerY, 17);
	                this.graphics.drawString("返回", this.centerX, this.centerY + 15, 17);
	            }

	            // counters[1] goes up every frame, so the selected entry is redrawn in white on
	            // odd frames and stays green on even ones.
	            ++this.counters[1];
	            if (this.counters[1] % 2 == 1) {
	                this.graphics.setColor(255, 255, 255);
	            }

	            // Selection 0, 1 and anything else map to the y positions of the three-entry
	            // layout.
	            if (this.counters[0] == 0) {
	                this.graphics.drawString("继续", this.centerX, this.centerY - 24, 17);
	            } else if (this.counters[0] == 1) {
	                this.graphics.drawString("新游戏", this.centerX, this.centerY - 9, 17);
	            } else {
	                this.graphics.drawString("返回", this.centerX, this.centerY + 6, 17);
	            }
	        }

	        if (this.eventCount == 1) {
	            this.drawLoadingOverlay();
	        }

    }

    // 方法：绘制带轮廓的文本，轮廓使用当前颜色
    public void drawOutlinedText(String text, int x, int y, boolean isHighlighted, int anchor) {
        // Only the final centre copy gets red or white; the eight offset copies form the outline.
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

}//结束类 PokerCanvas
