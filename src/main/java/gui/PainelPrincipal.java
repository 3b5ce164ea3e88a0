/*
 * Canvas that paints the visible anatomical structures from StructuresControl and then draws the
 * Steiner tracing on top of them. It also owns point marking. With the marker tool, each press
 * gives the click position to the next unmarked point in order. After the last point, the list
 * goes to the tracing and the measurements are computed. Every marked point fires a "proximoPonto"
 * change and a repaint.
 */
package gui;

import Mivemex.Tracado;
import Mivemex.TracadoSteiner;
import estruturas.eventos.EstruturaAnatomica;
import estruturas.eventos.StructuresControl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

public class PainelPrincipal extends JPanel {
    
    private Tracado tracado = new TracadoSteiner();
    /**
     * This initializer uses tracado, so it must stay below that field.
     */
    private ArrayList<PontosCefalometricos> listaPontos = tracado.carregaPontos();
    /**
     * Index of the next point to mark, which also equals the number already marked; it reaches the
     * list size once the tracing is complete.
     */
    private int proximoPonto = 0;
    
    // Ferramenta "Marcar pontos": cada clique dá posição ao próximo ponto do traçado
    private MouseInputListener marcador = new MouseInputAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            marcaPonto(e.getPoint());
        }
    };
    
    private void marcaPonto(Point p) {
        // Once every point is marked, further clicks are ignored.
        if (proximoPonto == listaPontos.size()) {
            return;
        }
        // The post-increment places the point at the old index and then advances the counter.
        listaPontos.get(proximoPonto++).setPonto(p);
        
        // Measurements are computed just once, on the click that places the last point, which is
        // the fourth click for Steiner.
        if (proximoPonto == listaPontos.size()) {
            tracado.setListaPontos(listaPontos);
            tracado.calcularMedidas();
        }
        // The old and new values always differ by one, so the change event always fires.
        firePropertyChange("proximoPonto", proximoPonto - 1, proximoPonto);
        repaint();
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        LinkedList<EstruturaAnatomica> estruturas = StructuresControl.getInstance().getEstruturas();
        for (int i = 0; estruturas != null && i < estruturas.size(); i++) {
            EstruturaAnatomica estrutura = estruturas.get(i);
            if (!estrutura.isActive()) {
                continue;
            }
            g.setColor(Color.BLUE);
            g.drawPolygon(estrutura.getPoligono());
            
            if (estrutura.isActiveBB()) {
                LinkedList<Point> caixa = estrutura.getBoundingBox().getListaPontos();
                g.setColor(Color.GRAY);
                for (int j = 0; j < caixa.size(); j++) {
                    Point p1 = caixa.get(j);
                    // The modulo wraps the last corner back to the first, which closes the box.
                    Point p2 = caixa.get((j + 1) % caixa.size());
                    g.drawLine(p1.x, p1.y, p2.x, p2.y);
                }
            }
            if (estrutura.isActivePivo()) {
                Point pivo = estrutura.getBoundingBox().getPivo();
                g.setColor(estrutura.getPivoColor());
                g.fillOval(pivo.x - 4, pivo.y - 4, 8, 8);
            }
        }
        
        // The tracing is drawn last and in black so that it lies over the structures.
        g.setColor(Color.BLACK);
        tracado.realizarTracado(g);
    }
    
    /**
     * @return o ponto a marcar no próximo clique, ou null quando todos já foram marcados
     */
    public PontosCefalometricos getProximoPonto() {
        if (proximoPonto == listaPontos.size()) {
            return null;
        }
        return listaPontos.get(proximoPonto);
    }
    
    public Tracado getTracado() {
        return tracado;
    }
    
    public MouseInputListener getMarcador() {
        return marcador;
    }
    
}
