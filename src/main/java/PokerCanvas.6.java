import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 扑克游戏画布类
 * 负责绘制游戏界面和处理用户输入
 */

public class PokerCanvas extends FullCanvas implements Runnable {
    
    public Font font = Font.getDefaultFont();
    public boolean paused = false;
    public long[] delays = {12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L};
    public String[] countryNames = {"牌国", "美国", "法国", "英国", "德国", "加拿大", "日本", "俄罗斯"}; // 玩家国家
    public int[] counts = new int[8];
    public int cursor = 0;
    public int screen = 0;
    public int count = 0;
    public int flag2 = 1;
    public int limit = 100;
    public int counterW = 0;
    // 打开菜单前所在的界面
    public int savedScreen;
    public int cardsDealt = 0;
    public int counterG = 0;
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
    public Image[] suitImages = new Image[5];
    public Image[] buttonImages2 = new Image[3];
    public int[] chips = new int[4];
    public int[] stepX = new int[4];
    public int activeSeat;
    public int roundCount;
    public int lastScreen;
    public int[] betOptions = new int[6];
    public long funds = 30000000L;
    public int[] counters = new int[5];
    public long blinkCounter;
    public int animFrame;
    public int frame = 3;
    public int gamePhase = 0;
    public byte[] clipWin = {2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0};
    public byte[] clipBlind = {2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0};

    /**
     * 绘制对话框
     */
    public void drawDialog() {
        graphics.drawImage(background, 0, 0, 20);
        graphics.setColor(0, 0, 255);
        // count 0 draws no box. 10 and 60 use the smaller box, and every other value uses the
        // larger one. Each box is three nested round rects, 1 pixel apart, giving a two-colour
        // border.
        if (count != 0) {
            if (count != 10 && count != 60) {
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
        // The reproach grows only while both counterG and counts[0] pass each threshold. For
        // example, counterG 6 with counts[0] 6 passes 3 and 5 but fails 7, so the third message is
        // shown. At the top tier, counterG below 11 picks the first text.
        if (count == 10) {
            if (counterG >= 3 && counts[0] >= 3) {
                if (counterG >= 5 && counts[0] >= 5) {
                    if (counterG >= 7 && counts[0] >= 7) {
                        if (counterG >= 9 && counts[0] >= 8) {
                            if (counterG < 11) {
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
        } else if (count == 20) {
            // A negative counters[1] gives a negative remainder here, which matches no branch, so
            // no text is drawn. The same applies to the % 3 checks below.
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
        } else if (count == 30) {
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
        } else if (count == 40) {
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
        } else if (count == 50) {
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
        } else if (count == 60) {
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
            graphics.setColor(0, 71, 0);
            graphics.fillRoundRect(centerX - 35, centerY - 7, 69, 25, 10, 10);
            graphics.setColor(143, 255, 0);
            graphics.fillRoundRect(centerX - 34, centerY - 6, 67, 23, 10, 10);
            graphics.setColor(0, 0, 0);
            graphics.fillRoundRect(centerX - 33, centerY - 5, 65, 21, 10, 10);
            graphics.setColor(143, 255, 0);
            // "开始" is drawn only on odd blinkCounter values, so it flashes as the counter
            // advances. The box around it is drawn every frame.
            if (blinkCounter % 2L == 1L) {
                graphics.drawString("开始", centerX, centerY, 17);
            }

            // The menu bar is hidden while busy is non-zero, that is, after the right soft key
            // until a menu choice resets it.
            if (busy == 0) {
                drawMenuBar();
            }
        }

        drawCardInfo();
    }

    /**
     * 处理对话界面的按键
     *
     * @param key 按键键码
     */
    public void handleKey3(int key) {
        // Key codes follow the Nokia FullCanvas layout: -1 to -4 are the arrows, -5 is select, -6
        // and -7 are the soft keys. 50, 52, 54 and 56 are keypad 2, 4, 6 and 8, and 53 is keypad
        // 5.
        switch (key) {
            case -7:
                // The right soft key does nothing while a message dialog (count 10 to 60) is up.
                // It only sets busy and paused when busy is still 0, so a second press changes
                // nothing.
                if (count != 10 && count != 20 && count != 30 && count != 40 && count != 50 && count != 60) {
                    if (busy == 0) {
                        busy = 1;
                        paused = true;
                    }
                }
                break;
            case -6:
                // The menu cannot be opened over a message dialog. Only the start screen (count
                // not 10 to 60) passes this check.
                if (count != 10 && count != 20 && count != 30 && count != 40 && count != 50 && count != 60) {
                    openMenu();
                }
                break;
            case -5:
            case 53:
                // A pending direction in cardsDealt is consumed first. One press of select only
                // clears it, and a further press is needed to act.
                if (cardsDealt != 0) {
                    cardsDealt = 0;
                    return;
                }

                if (count == 0) {
                    // images[0] is dropped and collected before loadStageImages, so both image
                    // sets are never held at once. evaluateRound runs before initRound, so the new
                    // round starts from the evaluated state.
                    screen = 30;
                    images[0] = null;
                    System.gc();
                    loadStageImages(7);
                    evaluateRound();
                    initRound();
                } else {
                    // On a message dialog, select only dismisses it by returning to count 0, the
                    // start view.
                    count = 0;
                }
                break;
            case -4:
                // The arrows and keypad 2/4/6/8 share codes. Up and 2 give 12, down and 8 give 10,
                // left and 4 give 11, right and 6 give 13.
                cardsDealt = 13;
                break;
            case -3:
                cardsDealt = 11;
                break;
            case -2:
                cardsDealt = 10;
                break;
            case -1:
                cardsDealt = 12;
                break;
            case 50:
                cardsDealt = 12;
                break;
            case 52:
                cardsDealt = 11;
                break;
            case 54:
                cardsDealt = 13;
                break;
            case 56:
                cardsDealt = 10;
        }
    }

    /**
     * flag2 = 1 makes drawMenu repaint the screen underneath once. counters[4] = 0 puts the
     * highlight back on "继续" each time the menu opens.
     */
    public void openMenu() {
        savedScreen = screen;
        flag2 = 1;
        counters[4] = 0;
        screen = 29;
    }

    public void drawMenu() {
        // The underlying screen is painted only on the first frame after openMenu, then flag2 is
        // cleared. Later frames draw just the panel over what is already there. A savedScreen
        // outside 14 to 20 paints nothing beneath it.
        if (flag2 == 1) {
            switch (savedScreen) {
                case 14:
                    drawDialog();
                    break;
                case 15:
                    drawTable();
                    break;
                case 16:
                    updateGame();
                    break;
                case 17:
                    drawSelection();
                    break;
                case 18:
                    drawFrame();
                    break;
                case 19:
                    drawIntro();
                    break;
                case 20:
                    drawResults();
            }

            flag2 = 0;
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
        // frame doubles as the sound setting: 0 shows off, any other value shows on. Its initial 3
        // therefore reads as on.
        if (frame == 0) {
            graphics.drawString("声音[关]", centerX - 32, centerY - 7, 20);
        } else {
            graphics.drawString("声音[开]", centerX - 32, centerY - 7, 20);
        }

        graphics.drawString("主菜单", centerX - 32, centerY + 7, 20);
        graphics.drawString("退出游戏", centerX - 32, centerY + 21, 20);
        // The selected entry is redrawn in white only on odd blinkCounter values, so the highlight
        // blinks over the green text.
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
                    if (frame == 0) {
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

    public void handleMenuKey(int key) {
        switch (key) {
            case -6:
            case -5:
            case 53:
                switch (counters[4]) {
                    case 0:
                        // Returning restores savedScreen without a fresh repaint flag. The
                        // restored screen's own drawing takes over.
                        screen = savedScreen;
                        break;
                    case 1:
                        openHelpScreen();
                        break;
                    case 2:
                        // This toggles between 0 and 1. From the initial 3, the first press gives
                        // 4, which wraps to 0 (off). The sound call uses the updated value.
                        ++frame;
                        if (frame > 1) {
                            frame = 0;
                        }

                        playSound(14, frame);
                        break;
                    case 3:
                        // Going to the main menu releases every image array before loading stage
                        // 8, to keep peak memory low. Only images 0 to 9 are cleared here.
                        screen = 30;
                        int k;
                        for (k = 0; k < 10; ++k) {
                            images[k] = null;
                        }

                        for (k = 0; k < 30; ++k) {
                            cardImages[k] = null;
                        }

                        for (k = 0; k < 5; ++k) {
                            suitImages[k] = null;
                        }

                        for (k = 0; k < 3; ++k) {
                            buttonImages2[k] = null;
                        }

                        System.gc();
                        loadStageImages(8);
                        // cardImages[0] is painted once into screenGraphics and then dropped. What
                        // stays on screen is that drawing, not the image.
                        screenGraphics.drawImage(cardImages[0], 0, 0, 20);
                        cardImages[0] = null;
                        System.gc();
                        enterMenu(1);
                        break;
                    case 4:
                        exitApp();
                }

                // Any confirm clears busy, so the menu bar comes back after leaving the menu.
                // Leaving with '*' (42) does not reset busy.
                busy = 0;
                break;
            case -2:
                playSound(13, frame);
                // The selection wraps over the five entries 0 to 4. Down and keypad 8 move
                // forward, up and keypad 2 move back, and each move plays sound 14's neighbour,
                // 13.
                ++counters[4];
                if (counters[4] > 4) {
                    counters[4] = 0;
                }
                break;
            case -1:
                playSound(13, frame);
                --counters[4];
                if (counters[4] < 0) {
                    counters[4] = 4;
                }
                break;
            case 42:
                screen = savedScreen;
                break;
            case 50:
                playSound(13, frame);
                --counters[4];
                if (counters[4] < 0) {
                    counters[4] = 4;
                }
                break;
            case 56:
                playSound(13, frame);
                ++counters[4];
                if (counters[4] > 4) {
                    counters[4] = 0;
                }
        }

    }

    public void openHelpScreen() {
        // The help images are loaded before switching screens, so drawHelpPanel never runs with
        // images 6 and 7 still unloaded.
        loadOverlayImages(28);
        animFrame = 0;
        screen = 28;
    }

    public void drawHelpPanel() {
        graphics.setColor(0, 71, 0);
        // Three nested fills shrink by 1 pixel per side, leaving a dark-green and a light-green
        // 1-pixel border around the black panel.
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(143, 255, 0);
        graphics.fillRect(1, 1, width - 2, height - 2);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(2, 2, width - 4, height - 4);
        graphics.setColor(255, 255, 255);
        graphics.drawString("帮助", centerX, centerY - 80, 17);
        graphics.setColor(143, 255, 0);
        drawRules();
        // The anchors sit 25 pixels apart around centerX. The first image is right-aligned ending
        // at centerX - 12, and the second is left-aligned starting at centerX + 13.
        graphics.drawImage(images[6], centerX - 12, height - 24, 24);
        graphics.drawImage(images[7], centerX + 13, height - 24, 20);
    }

}
