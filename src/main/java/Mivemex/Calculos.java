package Mivemex;

import gui.PontosCefalometricos;

import java.awt.Point;

public class Calculos {

    /**
     * Angle in degrees between two lines, each given by two points, from the difference of their
     * slope angles. The result is in [0, 180]. For slopes 1 and 0 it gives 45.
     */
    public double calcAngulo(PontosCefalometricos reta1a, PontosCefalometricos reta1b, PontosCefalometricos reta2a, PontosCefalometricos reta2b) {
        double angularR1 = calcCoefAngular(reta1a, reta1b);
        double angularR2 = calcCoefAngular(reta2a, reta2b);
        
        return Math.toDegrees(Math.abs(Math.atan(angularR1)-Math.atan(angularR2)));
        }
    
    /**
     * The cast makes this a floating-point division. Equal x values give an infinite slope (atan
     * gives ±90°), and identical points give NaN instead of throwing.
     */
    public double calcCoefAngular(PontosCefalometricos p1, PontosCefalometricos p2) {
        return (double)(p1.getPonto().y - p2.getPonto().y)/(p1.getPonto().x - p2.getPonto().x);
    }
    
    // Ax + By + C = 0
    // -A/B = coeficiente angular
    // Fórmula para calcular a equação geral da reta
    private float[] geraEqGeral(PontosCefalometricos ponto1, PontosCefalometricos ponto2) {
        // The array order is {C, B, A}, not {A, B, C}.
        int C = ponto1.getPonto().x * ponto2.getPonto().y - ponto2.getPonto().x * ponto1.getPonto().y;
        int B = ponto1.getPonto().x - ponto2.getPonto().x;
        int A = ponto1.getPonto().y - ponto2.getPonto().y;
        return new float[] {C, B, A};
    }
    
    // d = (A x xo + B x yo + C) dividido por sqrt(A2 + B2)
    public float distRetaPonto(Point p1, Point p2, Point click) {
        float a = p1.y - p2.y;
        float b = p2.x - p1.x;
        float c = p1.x * p2.y - p2.x * p1.y;
        // Signed distance: the sign tells which side of the line p1→p2 the click is on. Example:
        // p1(0,0), p2(10,0), click(5,3) gives a=0, b=10, c=0, so 30/10 = 3.
        return (float) ((a * click.x + b * click.y + c) / Math.sqrt(a * a + b * b));
    }
    
    // Move o ponto para cima ou para baixo
    public Point movePonto(Point ponto, String sentido) {
        // Changes the given Point in place and returns it. Any direction other than "cima" or
        // "baixo" leaves it unchanged.
        if (sentido.equals("cima")) {
            ponto.y += 1;
        } else if (sentido.equals("baixo")) {
            ponto.y -= 1;
        }
        return ponto;
    }
    
    // Equação para calcular o ponto comum entre as duas retas
    public Point pontoComum(double A1, double B1, double A2, double B2) {
        Point ponto = new Point();
        // Intersection of y = A1·x + B1 and y = A2·x + B2. Parallel lines (A1 == A2) divide by
        // zero, so the point has no meaning.
        ponto.x = (int) Math.round((B2 - B1) / (A1 - A2));
        ponto.y = (int) Math.round(A1 * ponto.x + B1);
        return ponto;
    }
    
    // Ponto comum entre duas retas, sendo a primeira dada por um ponto e seu coeficiente angular
    public Point pontoComum(Point p1, double A1, double A2, double B2) {
        Point ponto = new Point();
        // Intercept of the first line, derived from its point and slope.
        double B1 = p1.y - A1 * p1.x;
        ponto.x = (int) Math.round((B2 - B1) / (A1 - A2));
        ponto.y = (int) Math.round(A1 * ponto.x + B1);
        return ponto;
    }
    
    // Encontra a distância de um ponto para uma reta
    public static float distRetaPonto2(Point p1, Point p2, Point click) {
        float a = p1.y - p2.y;
        float b = p2.x - p1.x;
        float c = p1.x * p2.y - p2.x * p1.y;
        // Same as distRetaPonto, but unsigned.
        return (float) ((Math.abs(a * click.x + b * click.y + c)) / Math.sqrt(a * a + b * b));
    }
}
