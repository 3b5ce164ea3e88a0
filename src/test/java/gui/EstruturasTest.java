/*
 * Drives the anatomical structures through the StructuresControl singleton bound to a real
 * PainelPrincipal: loading from file, visibility switches, the move, rotate, scale and add-point
 * tools, and painting. Tools get synthetic MouseEvents in press, drag, release order. Because
 * getInstance hands back shared state, carrega sizes the panel and reloads and re-initialises the
 * control before every test.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import estruturas.eventos.AddPoint;
import estruturas.eventos.EstruturaAnatomica;
import estruturas.eventos.MoveStructure;
import estruturas.eventos.RotateStructure;
import estruturas.eventos.ScaleStructure;
import estruturas.eventos.StructuresControl;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import javax.swing.event.MouseInputListener;

import org.junit.Before;
import org.junit.Test;

public class EstruturasTest {
    
    private PainelPrincipal painel = new PainelPrincipal();
    private StructuresControl control = StructuresControl.getInstance();
    private LinkedList<EstruturaAnatomica> estruturas;
    
    @Before
    public void carrega() throws Exception {
        // Loaded coordinates are fitted to this size; at 550 x 440 every coordinate is halved.
        painel.setSize(1100, 880);
        estruturas = JanelaPrincipal.carregaEstruturas();
        control.initStructuresControl(estruturas, painel);
        control.showAllStructures(true);
    }
    
    /**
     * A press and release at the same spot stands for a plain click; the drag is sent only when
     * the end point differs.
     */
    private void arrasta(MouseInputListener ferramenta, int x1, int y1, int x2, int y2) {
        ferramenta.mousePressed(new MouseEvent(painel, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false));
        if (x2 != x1 || y2 != y1) {
            ferramenta.mouseDragged(new MouseEvent(painel, MouseEvent.MOUSE_DRAGGED, 0, 0, x2, y2, 0, false));
        }
        ferramenta.mouseReleased(new MouseEvent(painel, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false));
    }
    
    /**
     * Points are copied one by one because the tools move the live list from getPontosOriginais;
     * the named structure also becomes current, the one the tools act on.
     */
    private LinkedList<Point> copiaPontos(String nome) {
        control.setCurrentStructure(nome);
        LinkedList<Point> copia = new LinkedList<Point>();
        for (Point p : control.getCurrentStructure().getPontosOriginais()) {
            copia.add(new Point(p));
        }
        return copia;
    }
    
    @Test
    public void arquivoCarregaEAjustaAoPainel() throws Exception {
        // At 1100 x 880 the file yields five structures, and Sela túrcica's first point lands at
        // (260, 280).
        assertEquals(5, estruturas.size());
        assertEquals("Sela túrcica", estruturas.get(0).getNome());
        assertEquals("Dentes", estruturas.get(4).getTipo());
        assertEquals(new Point(260, 280), estruturas.get(0).getPontosOriginais().getFirst());
        
        painel.setSize(550, 440);
        control.initStructuresControl(JanelaPrincipal.carregaEstruturas(), painel);
        EstruturaAnatomica sela = control.getEstruturas().get(0);
        // At half the panel size that point becomes (130, 140) and the polygon follows, while
        // getOriginalStructure still reports file coordinates.
        assertEquals(new Point(130, 140), sela.getPontosOriginais().getFirst());
        assertEquals(130, sela.getPoligono().xpoints[0]);
        assertEquals(new Point(260, 280), control.getOriginalStructure("Sela túrcica").getPontosOriginais().getFirst());
    }
    
    @Test
    public void exibePorTipoEPorNome() {
        control.showAllStructures(false);
        control.showStructureType("Dentes", true);
        control.showStructure("Maxila", true);
        for (EstruturaAnatomica e : estruturas) {
            // Expected visible: every Dentes structure plus Maxila by name; the name labels any
            // failure.
            boolean esperado = e.getTipo().equals("Dentes") || e.getNome().equals("Maxila");
            assertEquals(e.getNome(), esperado, e.isActive());
        }
    }
    
    @Test
    public void moverDeslocaParaNaBordaEIgnoraCliqueFora() {
        LinkedList<Point> antes = copiaPontos("Maxila");
        EstruturaAnatomica maxila = control.getCurrentStructure();
        Point pivo = new Point(maxila.getBoundingBox().getPivo());
        MoveStructure mover = new MoveStructure(control);
        
        // A drag of (10, 20) shifts every point and the pivot by exactly that amount.
        arrasta(mover, 500, 500, 510, 520);
        for (int i = 0; i < antes.size(); i++) {
            antes.get(i).translate(10, 20);
            assertEquals(antes.get(i), maxila.getPontosOriginais().get(i));
        }
        pivo.translate(10, 20);
        assertEquals(pivo, maxila.getBoundingBox().getPivo());
        
        // A 1500-pixel push to the right stops with the polygon's right edge at the panel width,
        // 1100.
        arrasta(mover, 500, 500, 2000, 500);
        assertEquals(1100, maxila.getPoligono().getBounds().getMaxX(), 0);
        
        LinkedList<Point> naBorda = copiaPontos("Maxila");
        arrasta(mover, 100, 100, 150, 150);
        assertEquals(naBorda, maxila.getPontosOriginais());
    }
    
    @Test
    public void rotacionarGiraEmTornoDoPivoEArrastaOPivo() {
        LinkedList<Point> antes = copiaPontos("Incisivo superior");
        EstruturaAnatomica incisivo = control.getCurrentStructure();
        Point pivo = incisivo.getBoundingBox().getPivo();
        RotateStructure rotacionar = new RotateStructure(control);
        
        // The press is 24 pixels right of the pivot; ending the drag at (2000, 2000), beyond the
        // panel, must leave the points untouched.
        arrasta(rotacionar, pivo.x + 24, pivo.y, 2000, 2000);
        assertEquals(antes, incisivo.getPontosOriginais());
        
        // From east of the pivot to south of it is a quarter turn, π/2, whatever the distances.
        arrasta(rotacionar, pivo.x + 24, pivo.y, pivo.x, pivo.y + 10);
        confereRotacao(antes, pivo, Math.PI / 2, incisivo.getPontosOriginais());
        
        // A fresh snapshot, since the last drag moved the points; the offset (17, 10) gives
        // atan2(10, 17), about 0.53 rad.
        antes = copiaPontos("Incisivo superior");
        arrasta(rotacionar, pivo.x + 24, pivo.y, pivo.x + 17, pivo.y + 10);
        confereRotacao(antes, pivo, Math.atan2(10, 17), incisivo.getPontosOriginais());
        
        // A press on the pivot itself drags the pivot instead of rotating.
        arrasta(rotacionar, pivo.x, pivo.y, pivo.x + 4, pivo.y + 3);
        assertEquals(new Point(pivo.x + 4, pivo.y + 3), incisivo.getBoundingBox().getPivo());
    }
    
    /**
     * Each point before the drag is rotated about the pivot; with y pointing down, a positive
     * angle turns clockwise on screen, and a 1-pixel tolerance absorbs integer rounding.
     */
    private void confereRotacao(LinkedList<Point> antes, Point pivo, double angulo, LinkedList<Point> depois) {
        for (int i = 0; i < antes.size(); i++) {
            double dx = antes.get(i).x - pivo.x, dy = antes.get(i).y - pivo.y;
            Point p = depois.get(i);
            assertEquals(pivo.x + dx * Math.cos(angulo) - dy * Math.sin(angulo), p.x, 1);
            assertEquals(pivo.y + dx * Math.sin(angulo) + dy * Math.cos(angulo), p.y, 1);
        }
    }
    
    @Test
    public void escalarDoCantoEmTornoDoPivoECliqueSemArrasto() {
        LinkedList<Point> antes = copiaPontos("Mandíbula");
        EstruturaAnatomica mandibula = control.getCurrentStructure();
        Point pivo = mandibula.getBoundingBox().getPivo();
        Point canto = mandibula.getBoundingBox().getMaxX_maxY();
        ScaleStructure escalar = new ScaleStructure(control);
        
        // The drag starts on the max-x, max-y corner; a click there without a drag keeps the
        // points and a four-point bounding box.
        arrasta(escalar, canto.x, canto.y, canto.x, canto.y);
        assertEquals(antes, mandibula.getPontosOriginais());
        assertEquals(4, mandibula.getBoundingBox().getListaPontos().size());
        
        // The corner is dragged to twice its x distance from the pivot, so each x offset doubles
        // while y stays: a point 50 right of the pivot ends 100 right.
        arrasta(escalar, canto.x, canto.y, pivo.x + 2 * (canto.x - pivo.x), canto.y);
        for (int i = 0; i < antes.size(); i++) {
            Point p = antes.get(i);
            assertEquals(new Point(pivo.x + 2 * (p.x - pivo.x), p.y), mandibula.getPontosOriginais().get(i));
        }
    }
    
    @Test
    public void adicionarPontoNaArestaOuNenhumLongeDelas() {
        LinkedList<Point> antes = copiaPontos("Sela túrcica");
        // pontos is the live list, so it shows the tool's insertions while antes stays fixed.
        LinkedList<Point> pontos = control.getCurrentStructure().getPontosOriginais();
        AddPoint adicionar = new AddPoint(control);
        
        arrasta(adicionar, 100, 100, 100, 100);
        assertEquals(antes, pontos);
        
        // A click at (265, 292) lies near the edge leaving the first vertex, so the new point goes
        // in at index 1, the old second vertex moves to index 2 and the polygon gains one vertex.
        arrasta(adicionar, 265, 292, 265, 292);
        assertEquals(antes.size() + 1, pontos.size());
        Point novo = pontos.get(1);
        assertTrue(novo.x > 260 && novo.x < 270 && novo.y > 280 && novo.y < 305);
        assertEquals(antes.get(1), pontos.get(2));
        assertEquals(antes.size() + 1, control.getCurrentStructure().getPoligono().npoints);
    }
    
    @Test
    public void painelPintaContornoEPivo() {
        control.setCurrentStructure("Maxila");
        // The rotate tool is created before painting; the pivot's pixel is then expected green and
        // the first Sela túrcica vertex blue.
        new RotateStructure(control);
        Point pivo = control.getCurrentStructure().getBoundingBox().getPivo();
        Point vertice = estruturas.get(0).getPontosOriginais().getFirst();
        
        BufferedImage imagem = new BufferedImage(1100, 880, BufferedImage.TYPE_INT_RGB);
        painel.paint(imagem.getGraphics());
        assertEquals(Color.GREEN.getRGB(), imagem.getRGB(pivo.x, pivo.y));
        assertEquals(Color.BLUE.getRGB(), imagem.getRGB(vertice.x, vertice.y));
        
        // Hiding Sela túrcica clears its blue vertex on the next paint and marks it inactive.
        control.showStructure("Sela túrcica", false);
        painel.paint(imagem.getGraphics());
        assertNotEquals(Color.BLUE.getRGB(), imagem.getRGB(vertice.x, vertice.y));
        assertFalse(estruturas.get(0).isActive());
    }
}
