/*
 * Implements Command, so callers run it through execute just like ImageDownloadCommand.
 */
package co.eldador.app.newLayout.soloAlbumView.command;

import co.eldador.app.commands.Command;

public class ViewersCommand implements Command {

  @Override
  public void execute() {
  }
}
