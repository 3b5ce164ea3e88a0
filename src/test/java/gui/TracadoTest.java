/*
 * Checks the Steiner trace: the four sample points S, N, A, B must give SNA, SNB and ANB, whether
 * set directly on TracadoSteiner or clicked one at a time through the panel's marker listener.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Mivemex.Medidas;
import Mivemex.TracadoSteiner;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.junit.Test;

public class TracadoTest {
    
    /**
     * Rows are in the order S, N, A, B, the order carregaPontos returns and the panel asks for.
     */
    private static final int[][] AMOSTRA = {{300, 300}, {600, 260}, {610, 500}, {590, 650}};
    
    private void confereMedidas(ArrayList<Medidas> medidas) {
        assertEquals("SNA", medidas.get(0).getNome());
        assertEquals(84.8, medidas.get(0).getValor(), 0.05);
        assertEquals("SNB", medidas.get(1).getNome());
        assertEquals(80.9, medidas.get(1).getValor(), 0.05);
        // Tolerance is 0.05 degrees; ANB matches SNA minus SNB, 84.8 - 80.9 = 3.9.
        assertEquals("ANB", medidas.get(2).getNome());
        assertEquals(3.9, medidas.get(2).getValor(), 0.05);
    }
    
    @Test
    public void steinerNaAmostra() {
        TracadoSteiner tracado = new TracadoSteiner();
        ArrayList<PontosCefalometricos> pontos = tracado.carregaPontos();
        for (int i = 0; i < pontos.size(); i++) {
            pontos.get(i).setPonto(new Point(AMOSTRA[i][0], AMOSTRA[i][1]));
        }
        // Points are set before setListaPontos and calcularMedidas, and the index i ties each row
        // to its point.
        tracado.setListaPontos(pontos);
        tracado.calcularMedidas();
        confereMedidas(tracado.getListaMedidas());
    }
    
    @Test
    public void quatroCliquesNoPainelDaoAsMedidasETresNenhuma() {
        PainelPrincipal painel = new PainelPrincipal();
        for (int i = 0; i < AMOSTRA.length; i++) {
            // Measures stay empty until the fourth point, so three clicks give none.
            assertTrue(painel.getTracado().getListaMedidas().isEmpty());
            assertEquals(new String[] {"S", "N", "A", "B"}[i], painel.getProximoPonto().getNome());
            painel.getMarcador().mousePressed(new MouseEvent(painel, MouseEvent.MOUSE_PRESSED, 0, 0,
                    AMOSTRA[i][0], AMOSTRA[i][1], 1, false));
        }
        // With all four marked there is no next point.
        assertNull(painel.getProximoPonto());
        confereMedidas(painel.getTracado().getListaMedidas());
        
        // A fifth click leaves the measures as they were.
        painel.getMarcador().mousePressed(new MouseEvent(painel, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
        confereMedidas(painel.getTracado().getListaMedidas());
    }
}
