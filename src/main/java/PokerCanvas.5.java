import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that runs the story pages, match setup, the info panel and the flow between
 * rounds. Which view is shown depends on screen and count.
 */
public class PokerCanvas extends FullCanvas implements Runnable {
	/**字体*/
	public Font font = Font.getDefaultFont();
	/**国名列表*/
	public String countryNames[] = { "牌国", "美国", "法国", "英国", "德国", "加拿大", "日本", "俄罗斯" };
	/**国防能力*/
	public int defensePower[] = new int[8];
	/**排名*/
	public int counts[] = new int[8];
	/** 选择项 */
	public int cursor = 0;
	/** 画面模式 */
	public int screen = 0;
	/** 故事页与消息编号 */
	public int count = 0;
	public int limit = 100;
	public int eventCount = 0;
	public int cardsDealt = 0;
	public int counterG = 0;
	public int lastAction = 0;
	public boolean active = false;
	//** 缓冲 */
	public Graphics screenGraphics = null;
	public Graphics graphics = null;
	//** 宽度 */
	public int width;
	//** 高度 */
	public int height;
	//** 中心X */
	public int centerX;
	//** 中心Y */
	public int centerY;
	public int busy = 0;
	public Image background = null;
	public Image[] buttonImages = new Image[6];
	public Image[] images = new Image[20];
	public Image[] cardImages = new Image[30];
	public Image[] suitImages = new Image[5];
	public int[] bonusLevels = new int[4];
	//** 玩家信息存储 */
	public Player[] players = new Player[4];
	public int activeSeat;
	public int countO;
	public int choice;
	//** 资金 */
	public long funds = 30000000L;
	/**随机数生成器*/
	public Random random = null;
	/**计数结构*/
	public int[] counters = new int[5];
	public int frame = 3;
	public byte[] clipWin = { (byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 27, (byte) 32,
			(byte) 130, (byte) 176, (byte) 33, (byte) 2, (byte) 80, (byte) 43, (byte) 3, (byte) 80, (byte) 33,
			(byte) 4, (byte) 146, (byte) 129, (byte) 8, (byte) 32, (byte) 210, (byte) 0, (byte) 0 };
	public byte[] clipCall = { (byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 9, (byte) 32,
			(byte) 130, (byte) 116, (byte) 53, (byte) 64, (byte) 0 };
	public byte[] clipBlind = { (byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 9,
			(byte) 28, (byte) 131, (byte) 72, (byte) 56, (byte) 64, (byte) 0 };

	// 故事画面的绘制
	public void drawStory() {
		// 边框
		graphics.setColor(0, 71, 0);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(143, 255, 0);
		graphics.fillRect(1, 1, width - 2, height - 2);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(2, 2, width - 4, height - 4);
		graphics.setColor(143, 255, 0);
		// 按页绘制故事文字
		if (count == 0) {
			// Every line on a page starts at the same x, worked out from one reference string, so
			// the lines stay left-aligned as a block. Anchor 20 is TOP|LEFT.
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
		} else if (count == 1) {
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
		} else if (count == 2) {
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
		} else if (count == 3) {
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
		} else if (count > 3) {
			graphics.setColor(0, 0, 255);
			graphics.fillRoundRect(centerX - 30, centerY - 20, 85, 96, 10, 10);
			graphics.setColor(0, 183, 255);
			graphics.fillRoundRect(centerX - 29, centerY - 19, 83, 94, 10, 10);
			graphics.setColor(255, 255, 255);
			graphics.fillRoundRect(centerX - 28, centerY - 18, 81, 92, 10, 10);
			// Anchor 24 is TOP|RIGHT, so the image's right edge meets the screen's right edge.
			graphics.drawImage(images[2], width, height - 86, 24);
			graphics.setColor(0, 0, 255);
			if (count == 4) {
				graphics.drawString("你们好！", centerX - 25, centerY - 15, 20);
				graphics.drawString("我是波尼", centerX - 25, centerY, 20);
				graphics.drawString("，我将帮", centerX - 25, centerY + 15, 20);
				graphics.drawString("助你的游", centerX - 25, centerY + 30, 20);
				graphics.drawString("戏进程。", centerX - 25, centerY + 45, 20);
			} else if (count == 5) {
				graphics.drawString("现在你 ", centerX - 25, centerY - 15, 20);
				graphics.drawString("将遭遇 ", centerX - 25, centerY, 20);
				graphics.drawString("来自世 ", centerX - 25, centerY + 15, 20);
				graphics.drawString("界各地", centerX - 25, centerY + 30, 20);
				graphics.drawString("的高手", centerX - 25, centerY + 45, 20);
				graphics.drawString("。", centerX - 25, centerY + 60, 20);
			} else if (count == 6) {
				graphics.drawString("你是我 ", centerX - 25, centerY - 15, 20);
				graphics.drawString("们祖国 ", centerX - 25, centerY, 20);
				graphics.drawString("最后的 ", centerX - 25, centerY + 15, 20);
				graphics.drawString("希望。", centerX - 25, centerY + 30, 20);
				graphics.drawString("请加", centerX - 25, centerY + 45, 20);
				graphics.drawString("油！", centerX - 25, centerY + 60, 20);
			}
		}
		graphics.setColor(143, 255, 0);
		// Anchor 17 is TOP|HCENTER, which centres the hint on centerX.
		graphics.drawString("#键 跳过", centerX, height - 20, 17);
	}

	/**
	 * 游戏故事按键处理
	 * 
	 * @param keyCode
	 */
	public void handleKey(int keyCode) {
		switch (keyCode) {
		case -5:
		case '5':
			// Story pages run from 0 to 6. Pressing past page 6 leaves the story the same way '#'
			// does.
			count++;
			if (count > 6) {
				screen = 30;
				images[0] = null;
				images[2] = null;
				System.gc();
				count = 0;
				cursor = 1;
				saveGame();
				screen = 14;
			}
			break;
		// Skipping also drops images[1], which turning past the last page does not.
		case '#':
			screen = 30;
			images[0] = null;
			images[1] = null;
			images[2] = null;
			System.gc();
			count = 0;
			cursor = 1;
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
		clearGameImages();
		// 国家编号1至7
		for (int i = 0; i < 7; i++) {
			sorted[i] = i + 1;
		}
		// 打乱顺序
		for (int i = 0; i < 7; i++) {
			// The remainder of nextInt() can be negative. Math.abs keeps idx in 0..6, a valid
			// index into sorted.
			idx = Math.abs(random.nextInt() % 7);
			swap = sorted[i];
			sorted[i] = sorted[idx];
			sorted[idx] = swap;
		}
		cardsDealt = 0;
		// Seat 0 is the player. Seats 1..3 get the first three shuffled countries, so no two seats
		// share a country.
		players[0].style = 0;
		// 分配对手国家
		players[1].country = sorted[0];
		// The style is 0 or 1.
		players[1].style = Math.abs(random.nextInt() % 2);
		players[2].country = sorted[1];
		players[2].style = Math.abs(random.nextInt() % 2);
		players[3].country = sorted[2];
		players[3].style = Math.abs(random.nextInt() % 2);
		loadStageImages(5);
		// This resets the tick count, so the third tickCounter call after setup runs nextRound.
		counters[0] = 0;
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
		// cardsDealt 0 hides the panel. Otherwise it must be 10..13, because cardsDealt - 10
		// indexes players.
		if (cardsDealt == 0)
			return;
		// 绘制边框
		drawWoodFrame(120, 100);
		graphics.setColor(255, 255, 255);
		// 自己
		if (cardsDealt == 10) {
			graphics.drawImage(buttonImages[4], centerX - 45, centerY - 45, 20);
			graphics.drawString("资源:", centerX - 45, centerY + 16, 20);
			graphics.drawString(funds + "美元", centerX - 35, centerY + 30, 20);
		} else
			graphics.drawImage(cardImages[27 + (cardsDealt - 11)], centerX - 45,
					centerY - 45, 20);
		// 国家名称
		graphics.drawString("国家:", centerX - 10, centerY - 43, 20);
		graphics.drawString(countryNames[players[(cardsDealt - 10)].country],
				centerX + 15, centerY - 27, 17);
		// 绘制排名与国防能力
		graphics.drawString("排名:第 " + counts[players[(cardsDealt - 10)].country], centerX - 45,
				centerY - 12, 20);
		graphics.drawString("国防能力 :"
				+ defensePower[players[(cardsDealt - 10)].country], centerX - 45,
				centerY + 2, 20);
	}

	/** 下一轮 */
	public void nextRound() {
		loadStageImages(6);
		// 绘制到缓冲
		screenGraphics.drawImage(cardImages[0], 0, 0, 20);
		computeRanks();
		cardImages[0] = null;
		System.gc();
		count = 0;
		// cursor 0 goes back to the title screen, and none of the funding checks run.
		if (cursor == 0)
			openTitleScreen();
		else {
			// On this path the top-up is not saved, unlike the branch below.
			if (cursor > 99) {
				// 经费不足两百万时补充经费
				if (funds < 2000000L) {
					counterG++;
					// Funds under 2,000,000 are reset to 20,000,000, which is less than the
					// 30,000,000 start. counterG counts these resets.
					funds = 20000000L;
					loadPonyImage(2);
					playSound(19, frame);
					// count picks the pony message that follows: 10 top-up, 20 fine, 30/40/50/60
					// other remarks.
					count = 10;
				}
				screen = 14;
			}
			// 经费不足两百万时
			else if (funds < 2000000L) {
				counterG++;
				loadPonyImage(2);
				count = 10;
				funds = 20000000L;
				saveGame();
				// 播放声音
				playSound(19, frame);
				screen = 14;
			}
			else {
				screen = 14;
				// 排名第一
				if (counts[0] == 1) {
					// 释放图像
					for (int i = 0; i < 5; ++i)
						suitImages[i] = null;
					System.gc();
					beginResultScreen();
				}
				// 每5轮触发一次事件
				else if (lastAction % 5 == 3) {
					// 排名最后时
					if (counts[0] == 8) {
						// 经费超过二十亿时
						if (funds > 2000000000L) {
							// 1/4 的概率
							if (Math.abs(random.nextInt() % 4) == 0) {
								loadPonyImage(2);
								funds -= 500000000L;
								saveGame();
								count = 20;
							}
							// 3/4 的概率
							else {
								loadPonyImage(1);
								count = 30;
							}
						}
						else {
							loadPonyImage(0);
							count = 40;
						}
					}
					// 排名靠后时
					else if (counts[0] > 5) {
						// r is 0, 1 or 2, which gives three outcomes of about equal chance.
						int r = Math.abs(random.nextInt() % 3);
						if (r == 0) {
							loadPonyImage(1);
							count = 30;
						} else if (r == 1) {
							loadPonyImage(0);
							count = 40;
						} else {
							loadPonyImage(0);
							count = 50;
						}
					} else {
						int j = Math.abs(random.nextInt() % 3);
						// One remainder in three gives message 50, and the other two give 60.
						if (j == 0) {
							loadPonyImage(0);
							count = 50;
						} else {
							loadPonyImage(0);
							count = 60;
						}
					}
					playSound(19, frame);
				}
			}
		}
		// counters[1] ends in 0..5.
		counters[1] = Math.abs(random.nextInt() % 6);
	}

	/** 读取波尼的表情图像 */
	public void loadPonyImage(int type) {
		// limit is set to 300 even if loading fails. A failed load leaves images[0] as it was,
		// which may be null.
		limit = 300;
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

}
