/*
 * Exercises the 4x4 homogeneous-matrix helpers of Transformada3D: composing translation, scale and
 * rotation, transforming a point and inverting a translation, plus the bounds check and slice
 * flattening of a byte volume.
 */
package estruturas.eventos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Transformada3DTest {
    
    private Transformada3D t = new Transformada3D();
    
    @Test
    public void escalaEmTornoDeUmPivoERotacoes() {
        // Translate, scale, translate back: (12, 11) sits at offset (2, 1) from (10, 10), scales
        // to (4, 3) and returns as (14, 13) with w = 1.
        float[][] m = t.matriz4x4Multiplicacao(t.translacao3f(10, 10, 0), t.escala3f(2, 3, 1));
        m = t.matriz4x4Multiplicacao(m, t.translacao3f(-10, -10, 0));
        assertArrayEquals(new float[] {14, 13, 0, 1}, t.matriz4x4Transformada(m, 12, 11, 0), 1e-5f);
        
        // Angles are in degrees; a 90-degree turn about Z sends x to y, about X sends y to z, and
        // about Y sends z to x.
        assertArrayEquals(new float[] {0, 1, 0, 1}, t.matriz4x4Transformada(t.rotacaoZ3f(90), 1, 0, 0), 1e-5f);
        assertArrayEquals(new float[] {0, 0, 1, 1}, t.matriz4x4Transformada(t.rotacaoX3f(90), 0, 1, 0), 1e-5f);
        assertArrayEquals(new float[] {1, 0, 0, 1}, t.matriz4x4Transformada(t.rotacaoY3f(90), 0, 0, 1), 1e-5f);
    }
    
    @Test
    public void inversaDaTranslacao() {
        // matriz4x4Inversa takes the translation amounts, and its product with that translation
        // must equal the identity exactly.
        float[][] m = t.matriz4x4Multiplicacao(t.matriz4x4Inversa(3, 4, 5), t.translacao3f(3, 4, 5));
        float[][] identidade = t.matriz4x4Identidate();
        for (int r = 0; r < 4; r++) {
            assertArrayEquals(identidade[r], m[r], 0f);
        }
    }
    
    @Test
    public void pontoDentroEForaDoCubo() {
        // The array is [2][3][4], yet x may reach 3.9 but not 4, and z not 2, so x indexes the
        // last dimension and z the first; bounds are half-open and negatives fail.
        byte[][][] cubo = new byte[2][3][4];
        assertTrue(t.verificaPontoCubo(cubo, new float[] {0, 0, 0}));
        assertTrue(t.verificaPontoCubo(cubo, new float[] {3.9f, 2.9f, 1.9f}));
        assertFalse(t.verificaPontoCubo(cubo, new float[] {4, 0, 0}));
        assertFalse(t.verificaPontoCubo(cubo, new float[] {0, 3, 0}));
        assertFalse(t.verificaPontoCubo(cubo, new float[] {0, 0, 2}));
        assertFalse(t.verificaPontoCubo(cubo, new float[] {-1, 0, 0}));
    }
    
    @Test
    public void fatiaDoCuboEmLinha() {
        byte[][][] cubo = {{{1, 2, 3}, {4, 5, 6}}, {{7, 8, 9}, {10, 11, 12}}};
        // Slice 1 is flattened row by row: {7, 8, 9}, then {10, 11, 12}.
        assertArrayEquals(new byte[] {7, 8, 9, 10, 11, 12}, t.matrizCuboParaLinear(cubo, 1));
    }
}
