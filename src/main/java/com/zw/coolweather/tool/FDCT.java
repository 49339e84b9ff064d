/*
 * Computes a two-dimensional 8x8 forward discrete cosine transform by applying a one-dimensional
 * 8-point transform to each row and then to each column of a copy of the input. The row pass
 * writes its results back into the working array, so the column pass must run second, and it reads
 * values that are already row-transformed.
 */
package com.zw.coolweather.tool;

/**
 * （DCT）离散余弦变换
 *
 */
public class FDCT implements DCT{

	    //离散余弦变换
		public static double[][] fDctTransform(double[][] ablk) {
		     // Only the first 8x8 of ablk is read; a smaller input throws
		     // ArrayIndexOutOfBoundsException.
		     //行、列变换数组
		     double[][] blk = new double[8][8];
			 int i,j;
		     // 复制输入的8x8数组
		     for(i=0;i<8;i++){
		     for(j=0;j<8;j++){
		     blk[i][j]=ablk[i][j];
		     }
		     }
			  //行变换
			  for(i=0; i<=7; i++) {
			    //Even part
			    double S07 = blk[i][0] + blk[i][7];
			    double S16 = blk[i][1] + blk[i][6];
			    double S25 = blk[i][2] + blk[i][5];
			    double S34 = blk[i][3] + blk[i][4];

			    //Even part fold
			    double S0734 = S07 + S34;
			    double S1625 = S16 + S25;

			    //Odd part
			    double D07 = blk[i][0] - blk[i][7];
			    double D16 = blk[i][1] - blk[i][6];
			    double D25 = blk[i][2] - blk[i][5];
			    double D34 = blk[i][3] - blk[i][4];

			    //Even part difference
			    double D0734 = S07 - S34;
			    double D1625 = S16 - S25;

			    //Final transform
			    blk[i][0] = 0.5 * (C4 * (S0734 + S1625));
			    blk[i][1] = 0.5 * (C1*D07 + C3*D16 + C5*D25 + C7*D34);
			    blk[i][2] = 0.5 * (C2 * D0734 + C6 * D1625);
			    blk[i][3] = 0.5 * (C3*D07 - C7*D16 - C1*D25 - C5*D34);
			    blk[i][4] = 0.5 * (C4 * (S0734 - S1625));
			    blk[i][5] = 0.5 * (C5*D07 - C1*D16 + C7*D25 + C3*D34);
			    blk[i][6] = 0.5 * (C6 * D0734 - C2 * D1625);
			    blk[i][7] = 0.5 * (C7*D07 - C5*D16 + C3*D25 - C1*D34);
			  }

			  //列变换
			  for(i=0; i<=7; i++) {
			    //Even part
			    double S07 = blk[0][i] + blk[7][i];
			    double S16 = blk[1][i] + blk[6][i];
			    double S25 = blk[2][i] + blk[5][i];
			    double S34 = blk[3][i] + blk[4][i];

			    //Even part fold
			    double S0734 = S07 + S34;
			    double S1625 = S16 + S25;

			    //Odd part
			    double D07 = blk[0][i] - blk[7][i];
			    double D16 = blk[1][i] - blk[6][i];
			    double D25 = blk[2][i] - blk[5][i];
			    double D34 = blk[3][i] - blk[4][i];

			    //Even part difference
			    double D0734 = S07 - S34;
			    double D1625 = S16 - S25;

			    //Final transform
			    blk[0][i] = 0.5 * (C4 *(S0734 + S1625));
			    // This is the same butterfly run down column i. A constant block of 1s ends with
			    // only blk[0][0] nonzero: 0.5·C4·(8·2.83) ≈ 8.0.
			    blk[1][i] = 0.5 * (C1*D07 + C3*D16 + C5*D25 + C7*D34);
			    blk[2][i] = 0.5 * (C2 * D0734 + C6 * D1625);
			    blk[3][i] = 0.5 * (C3*D07 - C7*D16 - C1*D25 - C5*D34);
			    blk[4][i] = 0.5 * (C4 *(S0734 - S1625));
			    blk[5][i] = 0.5 * (C5*D07 - C1*D16 + C7*D25 + C3*D34);
			    blk[6][i] = 0.5 * (C6 * D0734 - C2 * D1625);
			    blk[7][i] = 0.5 * (C7*D07 - C5*D16 + C3*D25 - C1*D34);
			  }
		     // A new array is returned, and the caller's input is left unchanged because only the
		     // copy is modified.
		     return blk;
		
	  }

}
