/*
 * Produces one slot spin. The constructor starts a thread that waits 2.5 s, picks a weighted stop
 * on each of three reels, scores the three symbols, and hands the prize and stop indices to
 * SlotMachine. The values travel as a string joined with "0|" and are split again by Tokenizer.
 */
package obroRel;

import java.util.Date;
import java.util.Random;

public class SlotSpinner implements Runnable{

    private SlotMachine engine;
	private int stripLength = 22;

	// the weights
    private int[] reelStrip1 = {3,2,3,2,3,2,4,2,4,5,4,5,2,2,3,2,3,2,3,2,4,2};
    private int[] reelStrip2 = {3,2,2,3,4,2,4,2,3,5,3,5,2,3,2,3,2,3,2,3,3,3};
    private int[] reelStrip3 = {2,2,2,3,2,3,3,3,4,6,2,7,1,3,2,2,2,3,3,3,3,3};

	public SlotSpinner(SlotMachine engine){
		this.engine = engine;
		new Thread(this).start();
	}
	
	public String spin(){
		String result = "0";

        Date date = new Date();
        // Seeded with the current time, so two spins started in the same millisecond give the same
        // stops.
        Random r = new Random(date.getTime());

        // get our weights
        int bar1_weight = r.nextInt() % 64 + 1;
        int bar2_weight = r.nextInt() % 64 + 1;
        int bar3_weight = r.nextInt() % 64 + 1;

        if (bar1_weight <= 0) bar1_weight += 64;
        if (bar2_weight <= 0) bar2_weight += 64;
        if (bar3_weight <= 0) bar3_weight += 64;

       	// if it helps to see the weights in the bars

        GameUtil.log("firstBar_weight => " + bar1_weight);
        GameUtil.log("secondBar_weight => " + bar2_weight);
        GameUtil.log("thirdBar_weight => " + bar3_weight);

      	// find the bar index that corresponds to the weight
       	int bar1_Index = findIndex(1, bar1_weight);
       	int bar2_Index = findIndex(2, bar2_weight);
       	int bar3_Index = findIndex(3, bar3_weight);

      	// if it helps to see the indexes on the bars
        GameUtil.log("bar1_Index => " + bar1_Index);
        GameUtil.log("bar2_Index => " + bar2_Index );
        GameUtil.log("bar3_Index => " + bar3_Index); 

      	// score the payout based on the screen status
       	int score = scorePayout(SlotMachine.reel1Symbols[bar1_Index],
                        		SlotMachine.reel2Symbols[bar2_Index],
                        		SlotMachine.reel3Symbols[bar3_Index]);
        System.out.println("score => " + score);
        
        // construct the response
        result = new StringBuffer(String.valueOf(score)).append("0|")
				.append(bar1_Index).append("0|").append(bar2_Index).append("0|").append(bar3_Index).toString();
        
        return result;
	}

    // this will find the bar Index
	private int findIndex(int barNum, int weight){
		// Finds the stop whose cumulative range holds the weight. On reel 1, weight 7 skips stop 0
		// (1..3) and stop 1 (4..5), then falls in stop 2 (6..8), giving 2. A reel number other
		// than 1 to 3 scans an all-zero strip and returns 0.
		int barIndex = 0;
		int[] reelStrip = new int[reelStrip1.length];

        int cumulative = 0;

		switch(barNum){
			case 1: reelStrip = reelStrip1; break;
            case 2: reelStrip = reelStrip2; break;
            case 3: reelStrip = reelStrip3; break;
        }
			
		for (int i = 0; i < reelStrip.length; i++){
			if ((weight > cumulative) && (weight <= cumulative + reelStrip[i])){
                        barIndex = i;
                        break;
               }
			      cumulative += reelStrip[i];
          }
          return barIndex;
	}

	/**
	 * The symbols are counted wherever they stand on the line, not only when adjacent. The first
	 * matching rule wins: three 1s pay 5000, then three of 2 through 6 pay 1000, 200, 100, 50 and
	 * 25, then two 2s pay 10 and one 2 pays 2. Symbol 0 is counted but pays nothing.
	 */
	private int scorePayout(int symbol1, int symbol2, int symbol3){
        int zeroCount = 0;
        int fourCount = 0;
        int twoCount = 0;
        int sixCount = 0;
        int threeCount = 0;
        int fiveCount = 0;
        int oneCount = 0;

        if (symbol1 == 0) zeroCount++;
           else if (symbol1 == 4) fourCount++;
           else if (symbol1 == 2) twoCount++;
           else if (symbol1 == 6) sixCount++;
           else if (symbol1 == 3) threeCount++;
           else if (symbol1 == 5) fiveCount++;
           else if (symbol1 == 1) oneCount++;

         if (symbol2 == 0) zeroCount++;
           else if (symbol2 == 4) fourCount++;
           else if (symbol2 == 2) twoCount++;
           else if (symbol2 == 6) sixCount++;
           else if (symbol2 == 3) threeCount++;
           else if (symbol2 == 5) fiveCount++;
           else if (symbol2 == 1) oneCount++;

          if (symbol3 == 0) zeroCount++;
           else if (symbol3 == 4) fourCount++;
           else if (symbol3 == 2) twoCount++;
           else if (symbol3 == 6) sixCount++;
           else if (symbol3 == 3) threeCount++;
           else if (symbol3 == 5) fiveCount++;
           else if (symbol3 == 1) oneCount++;

          if (oneCount == 3){
             return 5000;
          } else if (twoCount == 3){
             return 1000;
          } else if (threeCount == 3){
             return 200;
          } else if (fourCount == 3){
             return 100;
          }  else if (fiveCount == 3){
             return 50;
          } else if (sixCount == 3){
             return 25;
          } else if (twoCount == 2){
             return 10;
          } else if (twoCount == 1){
              return 2;    
          } else {
            return 0;
          }
	}

	private void applyResult(String result){
		// Reads the tokens in the order spin wrote them: prize first, then the reel 1, 2 and 3
		// stops.
		Tokenizer tokenizer = new Tokenizer(result, "0|");
		engine.setPrize(Integer.parseInt(tokenizer.next())); 
		engine.setStopTargets(Integer.parseInt(tokenizer.next()), Integer.parseInt(tokenizer.next()), 
				Integer.parseInt(tokenizer.next()));
	}

	public void run(){
		// Any exception, such as a parse error, is swallowed, and SlotMachine then receives no
		// prize and no stop targets for this spin.
		try{
			Thread.sleep(2500L);
			applyResult(spin());
		} catch(Exception ex){
		}
	}
	
}
