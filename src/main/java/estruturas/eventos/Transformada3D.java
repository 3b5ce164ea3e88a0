/*
 * Builds 4x4 float matrices for homogeneous transforms. They use a row-major layout, treat points
 * as column vectors and store translation in column 3. Callers compose matrices with
 * matriz4x4Multiplicacao, where the right operand acts on a point first. They may keep the result
 * in matrizTransf, then apply it with matriz4x4Transformada. Every builder starts from a fresh
 * identity and returns a new array, so none changes matrizTransf or the arrays passed in. Two
 * helpers read a byte volume indexed as slice, row, column.
 */
package estruturas.eventos;

import java.util.Arrays;

public class Transformada3D {

    /**
     * Public working matrix, set to the identity on construction; callers assign composed results
     * into it.
     */
    public float[][] matrizTransf = new float[4][4];
    public float[] matrizPontoFinal = new float[4];
    
    /****************************************************************************
    * POR PADRÃO, INICIA A CLASSE COM A MATRIZ TRANSFORMADA NA IDENTIDADE
    *****************************************************************************/
    
    public Transformada3D(){
        matrizTransf = matriz4x4Identidate();
    }
    
    /****************************************************************************
    * RETORNA MATRIZ INVERSA DE TRANSFORMAÇÃO PARA TRANSLAÇÃO
    *****************************************************************************/
    public float[][]   matriz4x4Inversa(float pX, float pY, float pZ) {
        // Gives the same matrix as translacao3f(-pX,-pY,-pZ), so multiplying it by
        // translacao3f(pX,pY,pZ) yields the identity.
        float mTemp[][] = matriz4x4Identidate();
        mTemp[0][3]=-pX;
        mTemp[1][3]=-pY;
        mTemp[2][3]=-pZ;
        return mTemp;
    }
    
    /****************************************************************************
    * RETORNA A MATRIZ IDENTIDADE
    *****************************************************************************/
    
    public float[][] matriz4x4Identidate() {
        float matrizArg4x4[][] = new float[4][4];

        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                matrizArg4x4[r][c] = (r==c) ? 1 : 0;
            }
        }
        return matrizArg4x4;
    }
    
    /****************************************************************************
    * RETORNA A MULTIPLICAÇÃO DE UMA MATRIZ 4X4 PELA OUTRA
    *****************************************************************************/
    
    public float[][] matriz4x4Multiplicacao(float[][] mEsquerda, float[][] mDireita) {
        // The result is mEsquerda times mDireita, and the order matters: for a point, mDireita is
        // applied before mEsquerda. For example, translacao3f(5,0,0) times escala3f(2,1,1) maps
        // x=1 to 7, while the reverse order maps it to 12.
        float mTemp[][] = new float[4][4];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                mTemp[r][c] = mEsquerda[r][0] * mDireita[0][c] +
                        mEsquerda[r][1] * mDireita[1][c] +
                        mEsquerda[r][2] * mDireita[2][c] +
                        mEsquerda[r][3] * mDireita[3][c];
            }
        }
        return mTemp;
    }
    
    /****************************************************************************
    * RETORNA A TRANSFORMAÇÃO DE UM PONTO UTILIZANDO A MATRIZ 4X4
    *****************************************************************************/
    
    public float[] matriz4x4Transformada(float[][] matrizTransformada, float pX, float pY, float pZ) {
        // The point is taken as (pX,pY,pZ,1) and all four rows are returned. Nothing is divided by
        // the fourth component, which stays 1 for matrices built only from these translation,
        // scale and rotation builders.
        float mTransFinal[] = new float[4];
        
        for (int r = 0; r < 4; r++) {
                mTransFinal[r] = matrizTransformada[r][0] * pX +
                        matrizTransformada[r][1] * pY +
                        matrizTransformada[r][2] * pZ +
                        matrizTransformada[r][3] * 1.0f;
        }
        return mTransFinal;
    }

    /****************************************************************************
    * MONTA UMA MATRIZ DE TRANSFORMAÇÃO DE 3D E A RETORNA
    *****************************************************************************/
    
    public float[][] translacao3f(float tx, float ty, float tz) {

        float mTemp[][] = matriz4x4Identidate();
        mTemp[0][3] = tx;
        mTemp[1][3] = ty;
        mTemp[2][3] = tz;
        return mTemp;
    }
    
    /****************************************************************************
    * MONTA UMA MATRIZ DE ESCALA DE 3D E A RETORNA
    *****************************************************************************/
    
    public float[][] escala3f(float fSx, float fSy, float fSz) {

        // A factor of 0 collapses that axis, and a negative factor mirrors it.
        float mTemp[][] = matriz4x4Identidate();
        mTemp[0][0] = fSx;
        mTemp[1][1] = fSy;
        mTemp[2][2] = fSz;
        return mTemp;
    }
    
    /****************************************************************************
    * MONTA UMA MATRIZ DE ROTAÇÃO DE 3D E A RETORNA
    *****************************************************************************/

    public float[][] rotacaoZ3f(float fAngulo) {

        // The angle is in degrees, and positive angles turn the x axis toward y. For example, 90
        // maps (1,0,0) to about (0,1,0), since the float cosine is not exactly 0.
        float mTemp[][] = matriz4x4Identidate();
        double dRadianos = Math.toRadians(fAngulo);
        mTemp[0][0] = (float) Math.cos(dRadianos);
        mTemp[1][0] = (float) Math.sin(dRadianos);
        mTemp[0][1] = (float) -Math.sin(dRadianos);
        mTemp[1][1] = (float) Math.cos(dRadianos);
        return mTemp;
    }

    /**
     * Positive angles turn the y axis toward z, so 90 maps (0,1,0) to about (0,0,1).
     */
    public float[][] rotacaoX3f(float fAngulo) {

        float mTemp[][] = matriz4x4Identidate();
        double dRadianos = Math.toRadians(fAngulo);
        mTemp[1][1] = (float) Math.cos(dRadianos);
        mTemp[2][1] = (float) Math.sin(dRadianos);
        mTemp[1][2] = (float) -Math.sin(dRadianos);
        mTemp[2][2] = (float) Math.cos(dRadianos);
        return mTemp;
    }

    /**
     * The sine signs are placed so that positive angles turn the z axis toward x; 90 maps (0,0,1)
     * to about (1,0,0).
     */
    public float[][] rotacaoY3f(float fAngulo) {

        float mTemp[][] = matriz4x4Identidate();
        double dRadianos = Math.toRadians(fAngulo);
        mTemp[0][0] = (float) Math.cos(dRadianos);
        mTemp[2][0] = (float) -Math.sin(dRadianos);
        mTemp[0][2] = (float) Math.sin(dRadianos);
        mTemp[2][2] = (float) Math.cos(dRadianos);
        return mTemp;
    }
    
     /**
      * Prints one row per line, followed by a blank line.
      */
     public void imprimeMatriz(float[][] mTemp){
        for (int r = 0; r < 4; r++) {
            System.out.println (Arrays.toString(mTemp[r]));
    }
        System.out.print("\n");
    }
     /**
      * The volume is indexed [slice][row][column], so x is checked against the column count, y
      * against the row count and z against the slice count. The single & evaluates all six tests,
      * and fractional coordinates are truncated toward zero before the comparison.
      */
     public boolean verificaPontoCubo(byte[][][] mCubo, float[] mPonto)  {

        	return ( ((int)mPonto[0] < mCubo[0][0].length)& 
                        	((int)mPonto[0] >= 0               )&
                        	((int)mPonto[1] < mCubo[0].length  )&
                        	((int)mPonto[1] >= 0               )&
                        	((int)mPonto[2] < mCubo.length     )&
                        	((int)mPonto[2] >= 0               ));
    }
	
    /**
     * Copies slice iFatia row by row, so cell (i,j) lands at i times width plus j; with width 4,
     * row 2 column 1 goes to index 9. The sizes come from slice 0, so every slice is expected to
     * share its shape, and iFatia must be a valid slice index.
     */
    public byte[] matrizCuboParaLinear(byte[][][] bCubo, int iFatia){
		
        	byte[] bImagem = new byte[bCubo[0].length * bCubo[0][0].length];
	
        	int iContador = 0;
		
        	for (int i = 0; i < bCubo[0].length; i++){
            
                   	for (int j = 0; j < bCubo[0][0].length; j++){
                      	  	bImagem[iContador++] = bCubo[iFatia][i][j];
                 }
        	}
        	return bImagem;
    }
    
}
