/*
 * Contract for a link object that ties one HorizontalNode to one VerticalNode and can chain to
 * further links.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface GraphLink {
	public void setHorizontal(HorizontalNode h);

	public void setVertical(VerticalNode v);

	public void setLink(GraphLink link);

	public VerticalNode getVertical();

	public void addLink(GraphLink link);

	public HorizontalNode getHorizontal();

	public GraphLink getLink();

}
