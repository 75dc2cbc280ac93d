/*
 * Shows a window filled with a grid of numbered buttons counting up from 2, each hiding or showing
 * its number when clicked. main first asks for the grid size and stores it in the shared ROWS and
 * COLS fields, then builds the grid, so setUp must run after the dialog.
 */
package sieve;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Sieve extends JPanel {

   // Magic numbers
   private static final String HEADER = "Eratosthenes' Sieve";
   private static final Font FONT = new Font( "Arial", Font.BOLD, 64 );
   private static final int HGHT = 520;
   private static final int WDTH = 1000;
   /**
    * main overwrites ROWS and COLS from the dialog before setUp reads them. If parsing fails
    * partway, the values already set stay: "7 x abc" gives 7 rows and 10 columns.
    */
   private static int ROWS = 5;
   private static int COLS = 10;

   /*************************************************************************/
   // The buttons in the sieve grid
   private static class SieveCell extends JButton implements ActionListener {
      private final int num;
      private boolean on = true;
      public SieveCell ( int num ) {
         super ( "" + num );
         this.num = num;
         setFont( FONT);
         addActionListener( this );
      }
      public void actionPerformed ( ActionEvent event ) {
         // on records whether the number is showing, and each click flips it.
         if ( on) {
            on = false;
            setText( "" );
         } else {
            on = true;
            setText( "" + num );
         }
      }
   }

   /*************************************************************************/
   // Build Grid of Buttons
   private static void setUp( Container container ) {
      container.setBackground( Color.BLUE );
      container.setLayout(  new GridLayout( ROWS, COLS ) );
      // Cells are numbered row by row from 2. With 10 columns, row 1, column 3 gets 2 + 10 + 3 =
      // 15.
      for ( int i = 0; i < ROWS; ++i )
         for ( int j = 0; j < COLS; ++j )
            container.add( new SieveCell( 2 + (i * COLS) + j ) );
   }

   /*************************************************************************/
   // Gui 
   public static void main( String[] args) {

      // Get size of grid
      String inputString =
      JOptionPane.showInputDialog( null, "Size [ rows x columns ]:",
            "Customized Dialog", JOptionPane.PLAIN_MESSAGE);
      try {
         StringTokenizer str = new StringTokenizer( inputString );
         ROWS = Integer.parseInt( str.nextToken() );
         // The middle token, such as the "x" in "8 x 12", is skipped, so three space-separated
         // tokens are needed.
         str.nextToken();
         COLS = Integer.parseInt( str.nextToken() );
      } catch ( Exception e) {
         // A cancelled dialog or malformed text is only reported, and the frame is still built.
         System.out.println( "size: input format error" );
      }

      // Build app frame
      JFrame frame = new JFrame( HEADER );
      frame.setSize( WDTH, HGHT );
      setUp( frame.getContentPane() );
      frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
      frame.setVisible( true );
   }
}
