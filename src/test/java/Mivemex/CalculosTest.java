/*
 * Checks the Calculos geometry helpers on small hand-picked coordinates: the angle between two
 * lines, signed and absolute point-to-line distance, line intersection and one-pixel moves, all
 * through one shared instance.
 */
package Mivemex;

import static org.junit.Assert.assertEquals;

import gui.PontosCefalometricos;

import java.awt.Point;

import org.junit.Test;

public class CalculosTest {
    
    private Calculos calculos = new Calculos();
    
    /**
     * calcAngulo takes PontosCefalometricos rather than Points, so raw coordinates are wrapped;
     * the name plays no part.
     */
    private PontosCefalometricos ponto(int x, int y) {
        PontosCefalometricos p = new PontosCefalometricos("P");
        p.setPonto(new Point(x, y));
        return p;
    }
    
    @Test
    public void anguloEntreRetasTambemComRetaVertical() {
        assertEquals(45, calculos.calcAngulo(ponto(0, 0), ponto(10, 0), ponto(0, 0), ponto(10, 10)), 1e-9);
        // A vertical line has no finite slope, yet against the x axis it must still give 90
        // degrees.
        assertEquals(90, calculos.calcAngulo(ponto(0, 0), ponto(0, 10), ponto(0, 0), ponto(10, 0)), 1e-9);
    }
    
    @Test
    public void distanciaComSinalEAbsolutaDeCadaLado() {
        Point p1 = new Point(0, 0), p2 = new Point(10, 0);
        assertEquals(3, calculos.distRetaPonto(p1, p2, new Point(5, 3)), 1e-6);
        // The line is the x axis: distRetaPonto keeps the side as a sign, while the static
        // distRetaPonto2 returns 3 on both sides.
        assertEquals(-3, calculos.distRetaPonto(p1, p2, new Point(5, -3)), 1e-6);
        assertEquals(3, Calculos.distRetaPonto2(p1, p2, new Point(5, 3)), 1e-6);
        assertEquals(3, Calculos.distRetaPonto2(p1, p2, new Point(5, -3)), 1e-6);
    }
    
    @Test
    public void pontoComumNasDuasFormas() {
        // The expected values fit y = x and y = -x + 10 meeting at (5, 5), in both argument forms.
        assertEquals(new Point(5, 5), calculos.pontoComum(1, 0, -1, 10));
        assertEquals(new Point(5, 5), calculos.pontoComum(new Point(2, 2), 1, -1, 10));
    }
    
    @Test
    public void movePontoCimaBaixoOuNada() {
        // cima adds one to y, baixo subtracts one, and any other word leaves the point unchanged.
        assertEquals(new Point(4, 6), calculos.movePonto(new Point(4, 5), "cima"));
        assertEquals(new Point(4, 4), calculos.movePonto(new Point(4, 5), "baixo"));
        assertEquals(new Point(4, 5), calculos.movePonto(new Point(4, 5), "lado"));
    }
}
