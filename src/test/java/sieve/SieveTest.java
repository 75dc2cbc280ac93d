/*
 * Tests the sieve program through its Swing window. run starts main on its own thread, answers the
 * size dialog on the event thread, then returns the content pane of the frame with the sieve's
 * title. The tests read or click that grid's buttons, and disposing every window after each test
 * stops a later run from finding an earlier frame.
 */
package sieve;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SieveTest {

   // Starts main as a user does, answers the size dialog and returns the grid of the window.
   private static Container run( String size ) throws Exception {
      Thread main = new Thread( () -> Sieve.main( new String[0] ) );
      main.start();
      JOptionPane pane = null;
      // Polls every 50 ms, since main shows the dialog from its own thread and the test cannot
      // tell when it appears.
      while ( pane == null ) {
         Thread.sleep( 50 );
         for ( Window w : Window.getWindows() )
            if ( w instanceof JDialog && w.isShowing() )
               pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent( 0 );
      }
      JOptionPane dialog = pane;
      // The input value is set first because setting the value ends the dialog, and the input
      // value is what main reads back.
      SwingUtilities.invokeAndWait( () -> {
         dialog.setInputValue( size );
         dialog.setValue( JOptionPane.OK_OPTION );
      } );
      // Waits at most ten seconds for main to end; the frame search below runs either way.
      main.join( 10000 );
      for ( Window w : Window.getWindows() )
         if ( w.isShowing() && "Eratosthenes' Sieve".equals( ((JFrame) w).getTitle() ) )
            return ((JFrame) w).getContentPane();
      throw new AssertionError( "no grid window" );
   }

   private static String text( Container grid, int cell ) {
      return ((JButton) grid.getComponent( cell )).getText();
   }

   // Disposed, not closed: EXIT_ON_CLOSE would end the test JVM.
   @AfterEach
   void disposeWindows() {
      for ( Window w : Window.getWindows() )
         w.dispose();
   }

   @Test
   void sizeGivesGridNumberedInRowOrderFrom2() throws Exception {
      Container grid = run( "4 x 6" );
      GridLayout layout = (GridLayout) grid.getLayout();
      assertEquals( "4 x 6 of 24", layout.getRows() + " x " + layout.getColumns() + " of "
            + grid.getComponentCount() );
      // Row 1, column 3 shows 2 + 6 + 3.
      assertEquals( "2 11 25", text( grid, 0 ) + " " + text( grid, 6 + 3 ) + " " + text( grid, 23 ) );
   }

   @Test
   void clickStrikesOutNumberAndSecondClickRestoresIt() throws Exception {
      // Cell 5 holds 2 + 5 = 7, the number that the second click brings back.
      JButton cell = (JButton) run( "4 x 6" ).getComponent( 5 );
      SwingUtilities.invokeAndWait( cell::doClick );
      assertEquals( "", cell.getText() );
      SwingUtilities.invokeAndWait( cell::doClick );
      assertEquals( "7", cell.getText() );
   }

   @Test
   void unparsedSizePrintsErrorAndStillBuildsGrid() throws Exception {
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut( new PrintStream( printed, true ) );
      try {
         // Its window is disposed so that the next run finds only the new frame.
         run( "" );
         disposeWindows();
         // The rows that parsed are kept.
         assertEquals( 3, ((GridLayout) run( "3 x many" ).getLayout()).getRows() );
      } finally {
         System.setOut( out );
      }
      // One parse error per run, so the message appears twice.
      assertEquals( "size: input format error\n".repeat( 2 ), printed.toString() );
   }
}
