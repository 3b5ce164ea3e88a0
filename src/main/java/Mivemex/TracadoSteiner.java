/*
 * Draws the Steiner cephalometric tracing and derives its SNA, SNB and ANB angles from four points
 * kept in the fixed order S, N, A, B. carregaPontos hands out these points with no position; the
 * caller places them and passes the list back through setListaPontos before calling
 * calcularMedidas. realizarTracado draws whichever points already have a position. Both the
 * line-drawing calls and anguloEmN pick points by index, so they rely on that order.
 */
package Mivemex;

import gui.PontosCefalometricos;

import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

public class TracadoSteiner implements Tracado {
    
    /**
     * Index 0 is S, 1 is N, 2 is A and 3 is B, as set by carregaPontos.
     */
    private ArrayList<PontosCefalometricos> listaPontos = new ArrayList<PontosCefalometricos>();
    /**
     * Stays empty until calcularMedidas runs, so the measurements shown before then are an empty
     * list.
     */
    private ArrayList<Medidas> listaMedidas = new ArrayList<Medidas>();
    
    private Calculos calculos = new Calculos();
    
    @Override
    public void realizarTracado(Graphics graficos) {
        for (int i = 0; i < listaPontos.size(); i++) {
            Point p = listaPontos.get(i).getPonto();
            // Points not yet marked have a null position and are skipped, so a partly marked
            // tracing can still be drawn.
            if (p != null) {
                graficos.fillOval(p.x - 3, p.y - 3, 6, 6);
                graficos.drawString(listaPontos.get(i).getNome(), p.x + 5, p.y - 5);
            }
        }
        // Linhas S-N, N-A e N-B
        desenhaLinha(graficos, 0, 1);
        desenhaLinha(graficos, 1, 2);
        desenhaLinha(graficos, 1, 3);
    }
    
    private void desenhaLinha(Graphics graficos, int i, int j) {
        // In every call i is smaller than j, so the size check also covers i; a line appears only
        // once both of its ends are marked.
        if (listaPontos.size() > j && listaPontos.get(i).getPonto() != null && listaPontos.get(j).getPonto() != null) {
            Point p1 = listaPontos.get(i).getPonto();
            Point p2 = listaPontos.get(j).getPonto();
            graficos.drawLine(p1.x, p1.y, p2.x, p2.y);
        }
    }
    
    // Pontos na ordem de marcação: sela, násio, ponto A, ponto B
    @Override
    public ArrayList<PontosCefalometricos> carregaPontos() {
        // Builds a new list instead of clearing the old one, so a list handed out earlier keeps
        // its positions.
        listaPontos = new ArrayList<PontosCefalometricos>();
        listaPontos.add(new PontosCefalometricos("S"));
        listaPontos.add(new PontosCefalometricos("N"));
        listaPontos.add(new PontosCefalometricos("A"));
        listaPontos.add(new PontosCefalometricos("B"));
        return listaPontos;
    }
    
    @Override
    public void setListaPontos(ArrayList<PontosCefalometricos> listaPontos) {
        this.listaPontos = listaPontos;
    }
    
    @Override
    public void calcularMedidas() {
        // Needs all four points to have a position, because anguloEmN reads their coordinates
        // directly.
        double sna = anguloEmN(listaPontos.get(2));
        double snb = anguloEmN(listaPontos.get(3));
        
        listaMedidas = new ArrayList<Medidas>();
        listaMedidas.add(new Medidas("SNA", sna));
        listaMedidas.add(new Medidas("SNB", snb));
        // For example, SNA 82 and SNB 80 give ANB 2; ANB turns negative when SNB is the larger
        // angle.
        listaMedidas.add(new Medidas("ANB", sna - snb));
    }
    
    // calcAngulo dá um dos dois ângulos entre as retas S-N e N-ponto; o ângulo em N que se abre
    // para a face é agudo quando o produto escalar dos vetores N->S e N->ponto é positivo
    private double anguloEmN(PontosCefalometricos ponto) {
        PontosCefalometricos s = listaPontos.get(0);
        PontosCefalometricos n = listaPontos.get(1);
        double angulo = calculos.calcAngulo(s, n, n, ponto);
        
        Point ns = new Point(s.getPonto().x - n.getPonto().x, s.getPonto().y - n.getPonto().y);
        Point np = new Point(ponto.getPonto().x - n.getPonto().x, ponto.getPonto().y - n.getPonto().y);
        // Example: S(100,100), N(300,100), A(310,250) gives N->S (-200,0) and N->A (10,150), with
        // a dot product of -2000, so the angle is not acute; if calcAngulo returned 86, the method
        // returns 94.
        boolean agudo = ns.x * np.x + ns.y * np.y > 0;
        
        // A dot product of exactly zero counts as not acute, and an angle of 90 then comes back
        // unchanged.
        if (agudo == (angulo < 90)) {
            return angulo;
        }
        return 180 - angulo;
    }
    
    @Override
    public ArrayList<Medidas> getListaMedidas() {
        return listaMedidas;
    }
    
}
