// Draws the menu held in the arrays ref, nam, mo and par (items 1 to MAX-1, see
// MenuBean.getMenuArrays): each application ('.' or '-' in ref) with its tasks under it,
// each task a link that opens in the frame "workspace".
function drawTree(doc)
{
  drawItems(doc, ROOT);
}

function drawItems(doc, parent)
{
  doc.write("<ul>");
  for (var i = 1; i < MAX; i++)
  {
    if (par[i] != parent)
      continue;
    if (ref[i] == '.' || ref[i] == '-')
    {
      doc.write("<li><b title=\"" + mo[i] + "\">" + nam[i] + "</b>");
      drawItems(doc, i);
      doc.write("</li>");
    }
    else
    {
      doc.write("<li><a href=\"" + ref[i] + "\" target=\"workspace\" title=\"" + mo[i] + "\">" + nam[i] + "</a></li>");
    }
  }
  doc.write("</ul>");
}
