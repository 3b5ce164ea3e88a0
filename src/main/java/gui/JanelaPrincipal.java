/*
 * Main window that loads anatomical structures from a classpath text resource and builds menus to
 * show or hide them and to pick a current structure and a mouse tool. It shows a status line and
 * the tracing measurements. The panel does the drawing and fires a "proximoPonto" change after
 * each marked point, and the window listens for it to refresh both texts. The chosen tool is
 * installed as the panel's mouse and motion listener in place of the previous one. The structure
 * tools need a current structure in StructuresControl.
 */
package gui;

import Mivemex.Medidas;
import estruturas.eventos.AddPoint;
import estruturas.eventos.EstruturaAnatomica;
import estruturas.eventos.MoveStructure;
import estruturas.eventos.RotateStructure;
import estruturas.eventos.ScaleStructure;
import estruturas.eventos.StructuresControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public class JanelaPrincipal extends JFrame {
    
    private PainelPrincipal painel = new PainelPrincipal();
    /**
     * This is the shared instance that the panel also reads when it paints.
     */
    private StructuresControl control = StructuresControl.getInstance();
    
    /**
     * Remembers the last tool so that choosing another structure can rebuild the same tool for it;
     * while it is still empty, no tool matches and none is installed.
     */
    private String nomeFerramenta = "";
    /**
     * Null while no tool is active; Swing's add and remove listener methods ignore a null
     * listener.
     */
    private MouseInputListener ferramenta;
    
    private JLabel status = new JLabel();
    private JTextArea medidas = new JTextArea(10, 14);
    
    public JanelaPrincipal() throws IOException {
        super("Mivemex");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        
        LinkedList<EstruturaAnatomica> estruturas = carregaEstruturas();
        
        painel.setPreferredSize(new Dimension(1100, 880));
        // The panel fires this after each marked point, which keeps the status line and the
        // measurements in step.
        painel.addPropertyChangeListener("proximoPonto", e -> atualizaTracado());
        medidas.setEditable(false);
        add(painel, BorderLayout.CENTER);
        add(medidas, BorderLayout.EAST);
        add(status, BorderLayout.SOUTH);
        setJMenuBar(criaMenus(estruturas));
        atualizaTracado();
        pack();
        
        // Structures are registered after the window is laid out; the panel's paint loop checks
        // for a null structure list.
        control.initStructuresControl(estruturas, painel);
        control.showAllStructures(true);
    }
    
    /**
     * Lê as estruturas anatômicas do recurso estruturas.txt: uma por linha, "tipo;nome;x,y x,y ..."
     */
    public static LinkedList<EstruturaAnatomica> carregaEstruturas() throws IOException {
        LinkedList<EstruturaAnatomica> estruturas = new LinkedList<EstruturaAnatomica>();
        // The resource path starts at the classpath root, and the file is read as UTF-8.
        BufferedReader leitor = new BufferedReader(new InputStreamReader(
                JanelaPrincipal.class.getResourceAsStream("/estruturas.txt"), StandardCharsets.UTF_8));
        
        for (String linha = leitor.readLine(); linha != null; linha = leitor.readLine()) {
            // Each line needs at least three ';'-separated fields: type, name and point list.
            String[] campos = linha.split(";");
            LinkedList<Point> pontos = new LinkedList<Point>();
            // After trimming, points are split on runs of spaces, so "10,20  30,40" yields two
            // points; a non-integer coordinate throws NumberFormatException.
            for (String ponto : campos[2].trim().split(" +")) {
                String[] xy = ponto.split(",");
                pontos.add(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
            }
            estruturas.add(new EstruturaAnatomica(campos[0], campos[1], pontos));
        }
        leitor.close();
        return estruturas;
    }
    
    private JMenuBar criaMenus(LinkedList<EstruturaAnatomica> estruturas) {
        JMenu exibir = new JMenu("Exibir");
        JMenu estrutura = new JMenu("Estrutura");
        JMenu ferramentas = new JMenu("Ferramenta");
        
        // Shows or hides every structure at once without changing the check state of the type and
        // name items below it.
        JCheckBoxMenuItem todas = new JCheckBoxMenuItem("Todas", true);
        todas.addActionListener(e -> control.showAllStructures(todas.isSelected()));
        exibir.add(todas);
        exibir.addSeparator();
        
        // The set removes repeated types while keeping the order in which they first appear in the
        // file, so each type gets one menu item.
        LinkedHashSet<String> tipos = new LinkedHashSet<String>();
        for (EstruturaAnatomica e : estruturas) {
            tipos.add(e.getTipo());
        }
        for (String tipo : tipos) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(tipo, true);
            item.addActionListener(e -> control.showStructureType(tipo, item.isSelected()));
            exibir.add(item);
        }
        exibir.addSeparator();
        
        // The radio group lets only one structure be chosen at a time.
        ButtonGroup grupoEstruturas = new ButtonGroup();
        for (EstruturaAnatomica e : estruturas) {
            String nome = e.getNome();
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(nome, true);
            item.addActionListener(ev -> control.showStructure(nome, item.isSelected()));
            exibir.add(item);
            
            JRadioButtonMenuItem escolha = new JRadioButtonMenuItem(nome);
            escolha.addActionListener(ev -> {
                control.setCurrentStructure(nome);
                // Rebuilds the current tool so that it acts on the newly chosen structure.
                escolheFerramenta(nomeFerramenta);
            });
            grupoEstruturas.add(escolha);
            estrutura.add(escolha);
        }
        
        ButtonGroup grupoFerramentas = new ButtonGroup();
        // These labels must match the strings tested in escolheFerramenta, and their order sets
        // the menu order.
        for (String nome : new String[] {"Mover", "Rotacionar", "Escalar", "Adicionar ponto", "Marcar pontos"}) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(nome);
            item.addActionListener(e -> escolheFerramenta(nome));
            grupoFerramentas.add(item);
            ferramentas.add(item);
        }
        
        JMenuBar barra = new JMenuBar();
        barra.add(exibir);
        barra.add(estrutura);
        barra.add(ferramentas);
        return barra;
    }
    
    /**
     * Troca a ferramenta do painel; as de estrutura só se criam com uma estrutura escolhida
     */
    private void escolheFerramenta(String nome) {
        nomeFerramenta = nome;
        control.desactiveAll();
        // The old listener is removed before a new one is added, so two tools never receive the
        // same clicks.
        painel.removeMouseListener(ferramenta);
        painel.removeMouseMotionListener(ferramenta);
        ferramenta = null;
        
        if (nome.equals("Marcar pontos")) {
            // Marking works without a structure and reuses the panel's single marker, so progress
            // through the points carries over when tools are switched.
            ferramenta = painel.getMarcador();
        } else if (control.getCurrentStructure() != null) {
            // With no current structure, ferramenta stays null and the panel gets no tool.
            switch (nome) {
                case "Mover": ferramenta = new MoveStructure(control); break;
                case "Rotacionar": ferramenta = new RotateStructure(control); break;
                case "Escalar": ferramenta = new ScaleStructure(control); break;
                case "Adicionar ponto": ferramenta = new AddPoint(control); break;
            }
        }
        painel.addMouseListener(ferramenta);
        painel.addMouseMotionListener(ferramenta);
    }
    
    private void atualizaTracado() {
        PontosCefalometricos proximo = painel.getProximoPonto();
        status.setText(proximo != null ? "Marque: " + proximo.getNome() : "Traçado completo");
        
        // The list is empty until every point is marked, so the area stays blank until then.
        ArrayList<Medidas> lista = painel.getTracado().getListaMedidas();
        String texto = "";
        for (Medidas m : lista) {
            // %.1f follows the default locale, so the decimal separator may be a comma; %n ends
            // each line with the platform separator.
            texto += String.format("%s: %.1f°%n", m.getNome(), m.getValor());
        }
        medidas.setText(texto);
    }
    
    public static void main(String[] args) {
        // The window is built on the event dispatch thread; if reading the structures fails, the
        // stack trace is printed and no window appears.
        SwingUtilities.invokeLater(() -> {
            try {
                new JanelaPrincipal().setVisible(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
    
}
