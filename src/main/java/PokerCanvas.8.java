import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 扑克游戏画布：状态机、绘制与按键处理。
public class PokerCanvas extends FullCanvas implements Runnable
{
	public Font font = Font.getDefaultFont();
	public int stage = 0;
	public boolean paused = false;
	public long delays[] =
	{ 12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L };
	public String countryNames[] =
	{ "\u724c\u56fd", "\u7f8e\u56fd", "\u6cd5\u56fd", "\u82f1\u56fd", "\u5fb7\u56fd", "\u52a0\u62ff\u5927", "\u65e5\u672c", "\u4fc4\u7f57\u65af" };
	public int defensePower[] = new int[8];
	public int cursor = 0;
	public int screen = 0;
	public int count = 0;
	public int counterW = 0;
	public int eventCount = 0;
	public Graphics screenGraphics = null;
	public Graphics graphics = null;
	public Thread gameThread = new Thread(this);
	public int width;
	public int height;
	public int centerX;
	public int centerY;
	public int busy = 0;
	public Image background = null;
	public Image buttonImages[] = new Image[6];
	public Image images[] = new Image[20];
	public Image cardImages[] = new Image[30];
	public Image buttonImages2[] = new Image[3];
	public int actionCount = 0;
	public int deck[] = new int[52];
	public int bonusLevels[] = new int[4];
	public int chips[] = new int[4];
	public int playerStakes[] = new int[4];
	public int stepX[] = new int[4];
	public int stepY[] = new int[4];
	public GameState players[] = new GameState[4];
	public int activeSeat;
	public int roundCount;
	public int handResult;
	public int countO;
	public int betOptions[] = new int[6];
	public int choice;
	public long elapsed = 0L;
	public long funds = 30000000L;
	public long roundPot;
	public long carryOver;
	public Random random = null;
	public int counters[] = new int[5];
	public int selection;
	public int frame = 3;
	public byte clipCall[] =
	{ 2, 74, 58, 64, 4, 0, 9, 32, -126, 116, 53, 64, 0 };
	public byte clipBlind[] =
	{ 2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0 };

	public void advanceTurn()
	{
		boolean loopEnd = false;
		int activePlayers = 0;
		
		if(choice == 0)
		{
			// counters[2] counts turns taken since activeSeat, so seats are visited in order
			// starting from activeSeat and wrapping after seat 3.
			countO = (activeSeat + counters[2]) % 4;                         
			for(int j = 0; j < 4; j++)
				if(!players[j].ready)
				{
					// Betting goes on while any seat still in play has a nonzero seed (an amount
					// it still has to put in) or a wins count of zero.
					if(players[j].seed != 0L || players[j].wins == 0)
						loopEnd = true;
					activePlayers++;
				}

			// With fewer than two seats left in play there is no one to bet against, so the
			// betting ends whatever the seeds say.
			if(activePlayers < 2)
				loopEnd = false;
			if(!loopEnd)
			{
				choice = 10;
				if(actionCount != 7)
				{
					activePlayers = 0;
					for(int j = 0; j < 4; j++)
						if(players[j].ready)
							activePlayers++;

					// Three seats marked ready means only one is left, so the round is settled at
					// once instead of dealing on.
					if(activePlayers == 3)
					{
						settleRound();
						return;
					}
					resetCounters();
				} else
				{
					settleRound();
					return;
				}
			} else
			if(players[countO].ready)
				counters[2]++;                                                                                                                                         //玩家已离场
			else
			{
				roundPot = 0L;
				if(countO == 0)
				{
					// If seat 0 cannot cover what it owes, or has no funds at all, the raise
					// options (losses) and the fixed-50 option (draws) are switched off.
					if(players[0].seed > funds)
					{
						players[0].losses = 0;
						players[0].draws = 0;
					}
					if(funds == 0L)
					{
						players[0].losses = 0;
						players[0].draws = 0;
					}
					players[0].wins++;
					// Raises are withheld once seat 0 has had three turns, or two when actionCount
					// is 4.
					if(actionCount == 4 && players[0].wins == 2)
						players[0].losses = 0;
					if(players[0].wins == 3)
						players[0].losses = 0;
					if(players[0].losses == 1)
						selection = 1;
					else
					if(players[0].handCount == 1)
						selection = 2;
					else
						selection = 5;
					// Each slot is 1 when that option is enabled. Slots 0 and 1 are both the raise
					// options, so they share one flag. Slot 5 is always enabled, which keeps the
					// key loops in handleKey2 from running without a match.
					betOptions[0] = players[0].losses;//玩家下注选择数组
					betOptions[1] = players[0].losses;
					betOptions[2] = players[0].handCount;
					betOptions[3] = players[0].draws;
					betOptions[4] = players[0].dealCount;
					betOptions[5] = 1;
					counters[3] = 0;
					// Choice states: 0 picks the next seat, 1 waits for seat 0's keys, 2 runs the
					// chip animation, and 10 ends the betting.
					choice = 1;
				} else
				{
					handResult = chooseAction(countO); //电脑玩家选择动作
					choice = 2;
					counters[3] = 0;
				}
				counters[2]++;
			}
		}
	}

	public void drawFrame()
	{
		Object obj = null;
		if(choice == 10)
			return;
		graphics.drawImage(background, 0, 0, 20);//绘制背景
		drawScores();                            //绘制点数
		if(choice == 1)
		{
			drawWoodFrame(118, 54);  
			// Tile index is 24 minus the flag: an enabled option (flag 1) draws tile 23 and a
			// disabled one draws tile 24. Slot 5 is always drawn with tile 23.
			graphics.drawImage(cardImages[24 - players[0].losses], centerX - 51, centerY - 19, 20);
			graphics.drawImage(cardImages[24 - players[0].losses], centerX - 16, centerY - 19, 20);
			graphics.drawImage(cardImages[24 - players[0].handCount], centerX + 19, centerY - 19, 20);
			graphics.drawImage(cardImages[24 - players[0].draws], centerX - 51, centerY + 3, 20);
			graphics.drawImage(cardImages[24 - players[0].dealCount], centerX - 16, centerY + 3, 20);
			graphics.drawImage(cardImages[23], centerX + 19, centerY + 3, 20);
			graphics.drawImage(cardImages[21], centerX - 36, centerY - 15, 17);
			graphics.drawImage(cardImages[18], centerX - 1, centerY - 15, 17);
			graphics.drawImage(cardImages[19], centerX + 34, centerY - 15, 17);
			graphics.drawImage(cardImages[17], centerX - 36, centerY + 7, 17);
			graphics.drawImage(cardImages[20], centerX - 1, centerY + 7, 17);
			graphics.drawImage(cardImages[22], centerX + 34, centerY + 7, 17);
			// Options sit in a 3-by-2 grid. For example, selection 4 is column 1, row 1, so the
			// cursor is drawn at (centerX, centerY + 13).
			graphics.drawImage(cardImages[16], (centerX - 40) + selection % 3 * 40, (centerY - 5) + selection / 3 * 18, 20);
		} else
		if(choice == 2)
		{
			// The animation frame advances only while screen is 18, so nothing moves while another
			// screen is up.
			if(screen == 18)
				counters[3]++;
			if(counters[3] == 1)  
			{
				// This runs once per action. The chip icon tier follows the pot: under 2000 gives
				// 0, under 50000 gives 1, under 0xaae60 (700000) gives 2, under 10000000 gives 3,
				// and anything else gives 4.
				playSound(handResult,frame);
				//根据金额选择筹码图标
				if(roundPot < 2000L)
					bonusLevels[0] = 0;
				else
				if(roundPot < 50000L)
					bonusLevels[0] = 1;
				else
				if(roundPot < 0xaae60L)
					bonusLevels[0] = 2;
				else
				if(roundPot < 10000000L)
					bonusLevels[0] = 3;
				else
					bonusLevels[0] = 4;
				//计算筹码从玩家飞向桌面的路线
				chips[0] = Math.abs(random.nextInt() % 72) + 52;
				playerStakes[0] = Math.abs(random.nextInt() % 65) + 65;
				// The chip lands at a random point with x from 52 to 123 and y from 65 to 129.
				// Each step is one fifth of the distance from the seat, so it arrives on frame 5.
				switch(countO)
				{
				case 0:
					stepX[0] = (chips[0] - (centerX + 20)) / 5;
					stepY[0] = (playerStakes[0] - (height - 20)) / 5;
					break;

				case 1:
					stepX[1] = (chips[0] - 20) / 5;
					stepY[1] = (playerStakes[0] - centerY) / 5;
					break;

				case 2:
					stepX[2] = (chips[0] - centerX) / 5;
					stepY[2] = (playerStakes[0] - 20) / 5;
					break;

				case 3:
					stepX[3] = (chips[0] - (width - 20)) / 5;
					stepY[3] = (playerStakes[0] - centerY) / 5;
					break;
				}
				//判断玩家是否投降
				if(handResult == 5)
				{
					// actionCount doubles as the loop variable. It ends equal to its saved value,
					// so the count of dealt cards is left unchanged.
					int as = actionCount;
					for(actionCount = 0; actionCount < as; actionCount++)
						drawHand(countO, 1);

				}
			} 
			if(counters[3] < 5)
			{
				int q = Long.toString(roundPot).length();
				long d = 10L;
				switch(countO)
				{
				case 0:
					drawPanel(65, height - 52);//玩家奖金面板
					graphics.drawImage(cardImages[10 + handResult], 65, height - 52, 20);
					graphics.drawImage(buttonImages[4], 125, height - 50, 24);
					drawDigit(20, 118, height - 21);
					// The units place always shows glyph 20, the zero glyph. This relies on
					// amounts being built from multiples of ten. For example, a pot of 350 draws
					// 0, then 5, then 3, moving right to left.
					for(int k1 = 1; k1 < q; k1++)
					{
						long n = roundPot / d % 10L;
						d *= 10L;
						drawDigit((int)n + 20, (88 - 5 * k1) + 30, height - 21);
					}

					if(roundPot != 0L)
						graphics.drawImage(cardImages[2 + bonusLevels[0]], centerX + stepX[0] * counters[3] + 20, height - 20 + stepY[0] * counters[3], 17);
					break;

				case 1:
					drawPanel(0, centerY - 28);
					graphics.drawImage(cardImages[10 + handResult], 25, centerY - 28, 20);
					graphics.drawImage(cardImages[27], 2, centerY - 26, 20);
					drawDigit(20, 53, centerY + 3);
					for(int ty = 1; ty < q; ty++)
					{
						long digit = roundPot / d % 10L;
						d *= 10L;
						drawDigit((int)digit + 20, 53 - 5 * ty, centerY + 3);
					}

					if(roundPot != 0L)
						graphics.drawImage(cardImages[2 + bonusLevels[0]], 20 + stepX[1] * counters[3], centerY + stepY[1] * counters[3], 17);
					break;

				case 2:
					drawPanel(35, 2);
					graphics.drawImage(cardImages[10 + handResult], 35, 2, 20);
					graphics.drawImage(cardImages[28], 95, 4, 24);
					drawDigit(20, 88, 33);
					for(int l1 = 1; l1 < q; l1++)
					{
						long l = roundPot / d % 10L;
						d *= 10L;
						drawDigit((int)l + 20, 88 - 5 * l1, 33);
					}

					if(roundPot != 0L)
						graphics.drawImage(cardImages[2 + bonusLevels[0]], centerX + stepX[2] * counters[3], 20 + stepY[2] * counters[3], 17);
					break;

				case 3:
					drawPanel(width - 61, centerY - 28);
					graphics.drawImage(cardImages[10 + handResult], width - 61, centerY - 28, 20);
					graphics.drawImage(cardImages[29], width - 3, centerY - 26, 24);
					drawDigit(20, width - 7, centerY + 3);
					for(int i = 1; i < q; i++)
					{
						long k = roundPot / d % 10L;

						d *= 10L;

						drawDigit((int)k + 20, (width - 7) - 5 * i, centerY + 3);
					}

					if(roundPot != 0L)
						graphics.drawImage(cardImages[2 + bonusLevels[0]], width - 20 + stepX[3] * counters[3], centerY + stepY[3] * counters[3], 17);
					break;
				}
			}
			// On frame 5 the chip reaches its target and is drawn through both graphics contexts.
			if(counters[3] == 5 && roundPot != 0L)
			{
				graphics.drawImage(cardImages[2 + bonusLevels[0]], chips[0], playerStakes[0], 17);
				screenGraphics.drawImage(cardImages[2 + bonusLevels[0]], chips[0], playerStakes[0], 17);
			}
			// Frames 6 to 8 are a pause. A fold (result 5) only takes the seat out after the
			// animation has finished.
			if(counters[3] > 8)
			{
				if(handResult == 5) 
					players[countO].ready = true;
				choice = 0;
			}
		}
		if(busy == 1)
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

	public void drawPanel(int x, int y)
	{
		graphics.setColor(0x4992ff);
		graphics.fillRect(x, y, 62, 40);
		graphics.setColor(170);
		graphics.fillRect(x + 1, y + 1, 60, 38);
		graphics.setColor(0xb6ffff);
		graphics.fillRect(x + 2, y + 2, 58, 36);
		graphics.setColor(0xffffff);
		graphics.fillRect(x + 3, y + 3, 56, 34);
	}

	public void handleKey2(int key)
	{
		switch(key)
		{
		case -6:
			openMenu();
			break;

		case -7:
			if(busy == 1)
			{
				busy = 0;
				paused = false;
				break;
			}
			busy = 1;
			paused = true;
			break;

		case 54:
		case -4:
			if(choice == 1)
			{
				playSound(13, frame);
				// Left and right step to the next enabled option. The loop is capped at six tries.
				for(int i = 0; i < 6; i++)
				{
					selection = (selection + 1) % 6;
					if(betOptions[selection] == 1)
						break;
				}

			}
			break;

		case 52:
		case -3:
			if(choice == 1)
			{
				playSound(13, frame);
				for(int j = 0; j < 6; j++)
				{
					// Adding 6 before the modulo keeps the index from going negative at selection
					// 0.
					selection = (selection + -1 + 6) % 6;
					if(betOptions[selection] == 1)
						break;
				}

			}
			break;

		case 53:
		case -5:
			if(choice == 1)
				switch(selection)
				{
				// Grid slots do not match bet codes in order: 0 gives 3, 1 gives 4, 2 gives 2, 3
				// gives 1, 4 gives 0, and 5 gives 5.
				case 0:
					handResult = 3;
					applyBet(3);
					break;

				case 4:
					handResult = 0;
					applyBet(0);
					break;

				case 1:
					handResult = 4;
					applyBet(4);
					break;

				case 3:
					handResult = 1;
					applyBet(1);
					break;

				case 2:
					handResult = 2;
					applyBet(2);
					break;

				case 5:
					handResult = 5;
					applyBet(5);
					break;
				}
			break;

		case 50:
		case -1:
			if(choice == 1)
			{
				playSound(13, frame);
				if(selection == 3)
				{
					// Moving up only goes to the top-row slot if that option is enabled; otherwise
					// the cursor stays.
					if(players[0].losses == 1)
						selection = 0;
				} else
				if(selection == 4)
				{
					if(players[0].losses == 1)
						selection = 1;
				} else
				if(selection == 5 && players[0].handCount == 1)
					selection = 2;
			}
			break;

		case 56:
		case -2:
			if(choice == 1)
			{
				playSound(13, frame);
				if(selection == 0)
				{
					if(players[0].draws == 1)
						selection = 3;
				} else
				if(selection == 1)
				{
					if(players[0].dealCount == 1)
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
		if(option == 0)
		{
			for(int j = 0; j < 4; j++)
			{
				players[j].dealCount = 0;
				players[j].handCount = 1;
			}

			players[0].losses = 0;
		} else
		if(option == 1)
		{
			for(int i = 0; i < 4; i++)
			{
				players[i].dealCount = 0;
				players[i].draws = 0;
				players[i].handCount = 1;
				players[i].seed = 50L;
			}

			// Option 1 is a fixed bet of 50. It sets every seat's seed to 50, so the others are
			// asked to match it.
			elapsed += 50L;
			players[0].startTime += 50L;
			funds -= 50L;
			roundPot += 50L;
		} else
		if(option == 2)
		{
			players[0].losses = 0;
			// Paying what is owed is capped at the remaining funds, which then drop to zero.
			if(players[0].seed > funds)
			{
				elapsed += funds;
				players[0].startTime += funds;
				roundPot += funds;
				funds = 0L;
			} else
			{
				elapsed += players[0].seed;
				funds -= players[0].seed;
				players[0].startTime += players[0].seed;
				roundPot += players[0].seed;
			}
		} else
		if(option == 4 || option == 3)
		{
			// k sets the raise fraction: option 3 raises a quarter of the pot (shift 2) and option
			// 4 raises half (shift 1).
			byte k = 2;
			elapsed += players[0].seed;
			funds -= players[0].seed;
			players[0].startTime += players[0].seed;
			roundPot += players[0].seed;
			if(option == 4)
				k = 1;
			long l;
			// The raise is taken from the pot after paying what is owed, rounded down to a
			// multiple of ten. For example, a pot of 1234 with option 3 gives 308, rounded to 300.
			l = elapsed >> k;
			l = l / 10L * 10L;
			if(l > funds)
			{
				l = funds;
				funds = 0L;
			} else
			{
				funds -= l;
			}
			elapsed += l;
			players[0].startTime += l;
			roundPot += l;
			// Every seat, seat 0 included, now owes the raise. The last line below clears seat 0's
			// own seed.
			for(int i1 = 0; i1 < 4; i1++)
			{
				players[i1].dealCount = 0;
				players[i1].draws = 0;
				players[i1].handCount = 1;
				players[i1].seed += l;
			}

			roundCount++;
		}
		players[0].seed = 0L;
		choice = 2;
	}

	public void resetIntro()
	{
		loadOverlayImages(19);
		// counters[3] is the y position of the covering card. It starts right on top of the face
		// card at centerY - 15.
		counters[3] = centerY - 15;
		counters[1] = 0;
		counterW = 0;
		screen = 19;
	}

	public void drawIntro()
	{
		graphics.drawImage(background, 0, 0, 20);
		drawScores();
		drawCard(graphics, players[0].payouts[6], centerX - 15, centerY - 15);
		// Index 52 lies past the deck's range of 0 to 51.
		drawCard(graphics, 52, centerX - 15, counters[3]);
		graphics.drawImage(images[0], centerX - 9, counters[3] + 9, 17);
		if(counterW == 1)
		{
			if(screen == 19)
				counters[1]++;
			if(counters[1] > 6)
			{
				// Slot 6 is drawn first; setting actionCount to 7 then marks all seven cards as
				// dealt.
				actionCount = 6;
				drawHand(0, 0);
				actionCount = 7;
				screen = 30;
				images[0] = null;
				System.gc();
				endRound();
			}
		}
	}

	public void handleIntroKey(int key)
	{
		if(counterW == 1)
			return;
		switch(key)
		{
		case -6:
			openMenu();   
			break;

		case -7:
			if(busy == 1)
			{
				busy = 0;
				paused = false;
				break;
			}
			busy = 1;
			paused = true;
			break;

		case 56:
		case -2:
			counters[3] += 2;//渐变
			// Each press slides the cover down 2 pixels, so the reveal finishes after eight
			// presses, when it reaches centerY + 1.
			if(counters[3] > centerY)
				counterW = 1;
			break;

		case 53:
		case -5:
			counters[3] = centerY;//立刻结束
			counterW = 1;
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
			// The winner is the seat still in play with the lowest chips rank. If no seat
			// qualifies, counters[0] keeps its old value.
			for(int j = 0; j < 4; j++)
			{
				if(players[j].chips != k || players[j].ready)
					continue;
				loopEnd = true;
				counters[0] = j;
				break;
			}
			if(loopEnd)
				break;
		}

		activeSeat = counters[0];
		//更新各国的数值
		for(int i = 0; i < 4; i++)
		{
			if(i == counters[0])
			{
				// The winner's entry gains 3 unless the winner is seat 0. Every losing seat's
				// entry loses 1, and entries are then held at no less than 100.
				if(i != 0)
					defensePower[players[i].defensePowerIndex] += 3;
			} else
			{
				defensePower[players[i].defensePowerIndex]--;
			}
		}

		for(int j1 = 0; j1 < 8; j1++)
			if(defensePower[j1] < 100)
				defensePower[j1] = 100;
		computeRanks();
		carryOver = 0L;
		if(counters[0] == 0 && funds == 0L)
		{
			// When seat 0 wins all-in, each opponent pays in at most seat 0's own stake. For
			// example, a stake of 500 against 800, 300 and 500 gives 500 + 300 + 500 = 1300.
			for(int l1 = 1; l1 < 4; l1++)
				if(players[l1].startTime >= players[0].startTime)
					carryOver += players[0].startTime;
				else
					carryOver += players[l1].startTime;

		} else
		{
			// Otherwise the winner collects every other seat's stake.
			carryOver = players[0].startTime + players[1].startTime + players[2].startTime + players[3].startTime - players[counters[0]].startTime;
		}
		for(int l = 0; l < 4; l++)
			if(!players[l].ready)
				playersRemaining++;

		// Opponents' hands are turned over only when at least two seats are still in play.
		// counters[1] then picks the hand view (0) or the pot summary (1).
		for(int i1 = 1; i1 < 4; i1++)
			if(!players[i1].ready && playersRemaining >= 2)
			{
				actionCount = 0;
				for(; actionCount < 7; actionCount++)
					drawHand(i1, 0);

			}
		//如果有2个人以上亮牌了,状态counters[1]=0
		if(playersRemaining >= 2)
			counters[1] = 0;
		else
			counters[1] = 1;
		// Seat 0 gets back its own stake along with the winnings.
		if(counters[0] == 0)
		{
			funds += carryOver;
			funds += players[0].startTime;
		}
		saveGame();
		if(counters[0] == 0)
			playSound(17, frame);
		else
			playSound(18, frame);
		screen = 20;
	}

	public void drawResults()
	{
		Object obj = null;
		graphics.drawImage(background, 0, 0, 20);
		if(counters[1] == 0)
		{
			drawWoodFrame(100, 100);
			for(int i = 0; i < 5; i++)
				drawCard(graphics, players[counters[0]].faceCounts[i], centerX - 38 + 11 * i, centerY - 35);
			graphics.setColor(0xffffff);
			// Codes 102 to 112 select the hand-name label.
			switch(players[counters[0]].gold)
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
				graphics.drawImage(cardImages[26 + counters[0]], centerX + 17, centerY + 10, 20);
		} else
		if(counters[1] == 1)
		{
			Object obj1 = null;
			drawPanel2(centerX - 33, height - 22);
			long amount0;
			String text0;
			if(counters[0] == 0)
			{
				amount0 = carryOver;
				text0 = Long.toString(carryOver);
				graphics.drawImage(images[1], centerX - 30, height - 19, 20);
			} else
			{
				amount0 = players[0].startTime;
				text0 = Long.toString(players[0].startTime);
				graphics.drawImage(images[2], centerX - 30, height - 19, 20);
			}
			// The pot summary uses digit glyph base 10, and its units place is always drawn as the
			// zero glyph.
			int length0 = text0.length();
			long divisor0 = 10L;
			drawDigit(10, centerX + 25, height - 18);
			for(int p2 = 1; p2 < length0; p2++)
			{
				long digit0 = amount0 / divisor0 % 10L;
				divisor0 *= 10L;
				drawDigit((int)digit0 + 10, (centerX + 25) - 5 * p2, height - 18);
			}

			Object obj2 = null;
			drawPanel2(2, centerY - 10);
			long amount1;
			String text1;
			if(counters[0] == 1)
			{
				amount1 = carryOver;
				text1 = Long.toString(carryOver);
				graphics.drawImage(images[1], 6, centerY - 7, 20);
			} else
			{
				amount1 = players[1].startTime;
				text1 = Long.toString(players[1].startTime);
				graphics.drawImage(images[2], 6, centerY - 7, 20);
			}
			int length1 = text1.length();
			long divisor1 = 10L;
			drawDigit(10, 60, centerY - 6);
			for(int k3 = 1; k3 < length1; k3++)
			{
				long digit1 = amount1 / divisor1 % 10L;
				divisor1 *= 10L;
				drawDigit((int)digit1 + 10, 60 - 5 * k3, centerY - 6);
			}

			Object obj3 = null;
			drawPanel2(centerX - 33, 12);
			long amount2;
			String text2;
			if(counters[0] == 2)
			{
				amount2 = carryOver;
				text2 = Long.toString(carryOver);
				graphics.drawImage(images[1], centerX - 30, 15, 20);
			} else
			{
				amount2 = players[2].startTime;
				text2 = Long.toString(players[2].startTime);
				graphics.drawImage(images[2], centerX - 30, 15, 20);
			}
			int length2 = text2.length();
			long divisor2 = 10L;
			drawDigit(10, centerX + 25, 16);
			for(int l3 = 1; l3 < length2; l3++)
			{
				long digit2 = amount2 / divisor2 % 10L;
				divisor2 *= 10L;
				drawDigit((int)digit2 + 10, (centerX + 25) - 5 * l3, 16);
			}

			Object obj4 = null;
			drawPanel2(width - 70, centerY + 10);
			long amount3;
			String text3;
			if(counters[0] == 3)
			{
				amount3 = carryOver;
				text3 = Long.toString(carryOver);
				graphics.drawImage(images[1], width - 66, centerY + 13, 20);
			} else
			{
				amount3 = players[3].startTime;
				text3 = Long.toString(players[3].startTime);
				graphics.drawImage(images[2], width - 66, centerY + 13, 20);
			}
			int length3 = text3.length();
			long divisor3 = 10L;
			drawDigit(10, width - 11, centerY + 14);
			for(int i4 = 1; i4 < length3; i4++)
			{
				long digit3 = amount3 / divisor3 % 10L;
				divisor3 *= 10L;
				drawDigit((int)digit3 + 10, (width - 10) - 5 * i4, centerY + 14);
			}

		}
	}

}
